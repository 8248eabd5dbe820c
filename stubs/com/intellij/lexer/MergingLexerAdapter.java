// Stand-in for the IDE platform: a Lexer that merges runs of one token type when the type is in the given set.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Reads one wrapped token lazily and, when its type is in the merge set, extends it over following
 * tokens of the same type.
 */
public class MergingLexerAdapter extends Lexer {
  private final Lexer myOriginal;
  private final TokenSet myTokensToMerge;
  private IElementType myTokenType;
  private int myTokenStart, myTokenEnd;
  private boolean myLocated;

  public MergingLexerAdapter(Lexer original, TokenSet tokensToMerge) {
    myOriginal = original;
    myTokensToMerge = tokensToMerge;
  }

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myOriginal.start(buffer, startOffset, endOffset, initialState);
    myLocated = false;
  }

  private void locate() {
    if (myLocated) return;
    myLocated = true;
    myTokenType = myOriginal.getTokenType();
    myTokenStart = myOriginal.getTokenStart();
    myTokenEnd = myOriginal.getTokenEnd();
    if (myTokenType == null) return;
    myOriginal.advance();
    while (myTokensToMerge.contains(myTokenType) && myOriginal.getTokenType() == myTokenType) {
      myTokenEnd = myOriginal.getTokenEnd();
      myOriginal.advance();
    }
  }

  public IElementType getTokenType() { locate(); return myTokenType; }
  public int getTokenStart() { locate(); return myTokenStart; }
  public int getTokenEnd() { locate(); return myTokenEnd; }
  public void advance() { locate(); myLocated = false; }
}
