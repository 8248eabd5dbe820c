/*
 * Parameter node. It always expects a parameter name and may have an expression.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetParamImpl extends PuppetPsiCompositeElementImpl implements PuppetParam {
  public PuppetParamImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitParam(this);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Returns null when the parameter has no expression child.
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @NotNull
  public PuppetParamName getParamName() {
    // A missing parameter name is treated as an error instead of returning null.
    return findNotNullChildByClass(PuppetParamName.class);
  }
}
