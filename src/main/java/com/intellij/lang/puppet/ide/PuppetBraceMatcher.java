/*
 * Tells the editor which Puppet token pairs match, so it can highlight partners and insert closing
 * ones. Only curly braces and the variable interpolation delimiters are marked structural.
 */
package com.intellij.lang.puppet.ide;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.lang.puppet.PuppetTokenTypes.*;

public class PuppetBraceMatcher implements PairedBraceMatcher {
  /**
   * The third argument is the structural flag. Square brackets, parentheses and both collector
   * pairs are matched without being structural.
   */
  private static BracePair[] myBracePairs = {
    new BracePair(LBRACE, RBRACE, true),
    new BracePair(LBRACK, RBRACK, false),
    new BracePair(LPAREN, RPAREN, false),
    new BracePair(LCOLLECT, RCOLLECT, false),
    new BracePair(LLCOLLECT, RRCOLLECT, false),
    new BracePair(VAR_INTERPOLATION_START, VAR_INTERPOLATION_END, true),
  };

  public BracePair[] getPairs() {
    return myBracePairs;
  }

  /**
   * Returning true lets a closing partner be inserted whatever token follows the caret.
   */
  public boolean isPairedBracesAllowedBeforeType(@NotNull IElementType lbraceType, @Nullable IElementType contextType) {
    return true;
  }

  /**
   * The construct is taken to begin at the opening brace itself, so no preceding header text is
   * included.
   */
  public int getCodeConstructStart(PsiFile file, int openingBraceOffset) {
    return openingBraceOffset;
  }
}
