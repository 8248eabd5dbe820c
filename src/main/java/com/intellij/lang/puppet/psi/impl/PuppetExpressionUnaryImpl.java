/*
 * Unary expression node that is a PuppetExpression with one operand child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetExpressionUnaryImpl extends PuppetExpressionImpl implements PuppetExpressionUnary {
  public PuppetExpressionUnaryImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitExpressionUnary(this);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Returns the first direct expression child, or null when the operand is missing.
    return findChildByClass(PuppetExpression.class);
  }
}
