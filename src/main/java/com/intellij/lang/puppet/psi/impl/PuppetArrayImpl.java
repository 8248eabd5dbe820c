/*
 * PSI node for an array literal that lists its element expressions.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetArrayImpl extends PuppetPsiCompositeElementImpl implements PuppetArray {
  public PuppetArrayImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitArray(this);
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    // Each direct expression child becomes one entry, in source order, so an empty array yields an
    // empty list rather than null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }
}
