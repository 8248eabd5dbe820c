/*
 * Heredoc expression node with no child getters; accept is its only behaviour, dispatching to
 * visitHeredocExpression.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;

public class PuppetHeredocExpressionImpl extends PuppetPsiCompositeElementImpl implements PuppetHeredocExpression {
  public PuppetHeredocExpressionImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHeredocExpression(this);
  }
}
