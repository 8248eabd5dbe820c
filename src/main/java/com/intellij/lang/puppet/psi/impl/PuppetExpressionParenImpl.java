/*
 * Parenthesized expression node that is itself a PuppetExpression and exposes a single inner
 * expression.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetExpressionParenImpl extends PuppetExpressionImpl implements PuppetExpressionParen {
  public PuppetExpressionParenImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitExpressionParen(this);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Returns the first direct expression child, or null when the parse produced none.
    return findChildByClass(PuppetExpression.class);
  }
}
