/*
 * Builds the Puppet lexer by wrapping the flex-based PuppetFlexLexer in a FlexAdapter, then
 * merging neighbouring tokens of selected types into one.
 */
package com.intellij.lang.puppet.lexer;

import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.Nullable;

public class PuppetLexer extends MergingLexerAdapter {
  /**
   * A run of adjacent tokens of one of these types, such as several whitespace tokens in a row,
   * comes out as a single token.
   */
  private static final TokenSet TOKENS_TO_MERGE = TokenSet.create(PuppetTokenTypes.COMMENT, TokenType.WHITE_SPACE, PuppetTokenTypes.HEREDOC_BODY);

  public PuppetLexer(@Nullable final Project project) {
    super(new FlexAdapter(new PuppetFlexLexer(project)), TOKENS_TO_MERGE);
  }
}
