/*
 * Base node for expressions. Each specific expression kind extends this class and overrides
 * accept, so a plain instance reaches the visitor through visitExpression.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetExpressionImpl extends PuppetPsiCompositeElementImpl implements PuppetExpression {
  public PuppetExpressionImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    // Subclasses replace this dispatch with their own visit method.
    visitor.visitExpression(this);
  }
}
