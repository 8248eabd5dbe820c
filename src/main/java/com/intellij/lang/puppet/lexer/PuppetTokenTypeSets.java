/*
 * Collects the shared element and token sets for Puppet: the stub-capable file element type and
 * the groups of whitespace, comment, string and expression token types. Only static constants live
 * here, and the private constructor blocks instances.
 */
package com.intellij.lang.puppet.lexer;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.psi.tree.TokenSet;

import static com.intellij.lang.puppet.PuppetTokenTypes.*;

public final class PuppetTokenTypeSets {
  private PuppetTokenTypeSets() {
  }

  /**
   * The file type is stub-based, so the file tree can take part in stub indexing.
   */
  public static final IStubFileElementType PUPPET_FILE = new IStubFileElementType("PUPPET_FILE", PuppetLanguage.INSTANCE);

  public static final TokenSet WHITESPACES = TokenSet.create(TokenType.WHITE_SPACE);
  public static final TokenSet COMMENTS = TokenSet.create(COMMENT);
  /**
   * All three pieces of an interpolated double-quoted string count as string tokens, besides the
   * two whole-string forms.
   */
  public static final TokenSet STRINGS = TokenSet.create(SINGLE_QUOTED_STRING, DOUBLE_QUOTED_STRING, DOUBLE_QUOTED_STRING_START,
                                                         DOUBLE_QUOTED_STRING_MIDDLE, DOUBLE_QUOTED_STRING_END);

  /** Node types whose PSI implements PuppetExpression. */
  public static final TokenSet EXPRESSIONS = TokenSet.create(EXPRESSION, EXPRESSION_ADDITIVE, EXPRESSION_ASSIGNMENT, EXPRESSION_BINARY,
                                                             EXPRESSION_CALL, EXPRESSION_COMP, EXPRESSION_IN, EXPRESSION_MULTIPLICATIVE,
                                                             EXPRESSION_PAREN, EXPRESSION_REGEX, EXPRESSION_UNARY, RVALUE, HASH_VALUE);

  /** Call forms that are direct STATEMENT children and start with the function's NAME_WRAPPER. */
  public static final TokenSet FUNCTION_STATEMENTS = TokenSet.create(FUNCTION_STATEMENT, FUNCTION_STATEMENT_NO_PAREN);
}
