package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * Unary expression whose single operand expression may be null.
 */
public interface PuppetExpressionUnary extends PuppetExpression {

  @Nullable
  PuppetExpression getExpression();

}
