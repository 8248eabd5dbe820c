package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * Parenthesised expression whose inner expression may be null.
 */
public interface PuppetExpressionParen extends PuppetExpression {

  @Nullable
  PuppetExpression getExpression();

}
