/*
 * Builds the formatter model for Puppet files. It first derives spacing rules from the code style
 * settings. It then builds a root block over the whole containing file and wraps it in a
 * document-based model tied to that file's project and file type. The spacing rules are passed to
 * the root block at construction time.
 */
package com.intellij.lang.puppet.formatter;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.DocumentBasedFormattingModel;

import org.jetbrains.annotations.NotNull;

public class PuppetFormattingModelBuilder implements FormattingModelBuilder {
  @NotNull
  public FormattingModel createModel(PsiElement element, CodeStyleSettings settings) {
    final PsiFile containingFile = element.getContainingFile();
    final SpacingBuilder spacingBuilder = createSpacingBuilder(settings);
    // The model is document based, so its root block covers the whole file even when the element is below it.
    final PuppetBlock rootBlock = new PuppetBlock(null, containingFile.getNode(), spacingBuilder, null, null, null);
    return new DocumentBasedFormattingModel(rootBlock, containingFile.getProject(), settings, containingFile.getFileType(), containingFile);
  }

  public TextRange getRangeAffectingIndent(PsiFile psiFile, int i, ASTNode astNode) {
    // Returns null for any input, so no range affecting indentation is reported.
    return null;
  }

  private static SpacingBuilder createSpacingBuilder(CodeStyleSettings codeStyleSettings) {
    // Each spaceIf(true) rule asks for one space inside a brace pair, after a colon and after a
    // closing brace. The SpacingBuilder tries its rules in the order they are declared.
    return new SpacingBuilder(codeStyleSettings, PuppetLanguage.INSTANCE)
      .withinPair(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE).spaceIf(true)
      .after(PuppetTokenTypes.COLON).spaceIf(true)
      .after(PuppetTokenTypes.RBRACE).spaceIf(true)
      ;
  }
}
