/*
 * Call expression node. It must have a name wrapper, may take an anonymous block, and lists its
 * expression children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetExpressionCallImpl extends PuppetExpressionImpl implements PuppetExpressionCall {
  public PuppetExpressionCallImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitExpressionCall(this);
  }

  @Override
  @Nullable
  public PuppetAnonymousBlock getAnonymousBlock() {
    // Returns null when the call has no attached block.
    return findChildByClass(PuppetAnonymousBlock.class);
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    // Returns the direct expression children in source order; the list is empty for a call with
    // none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }

  @Override
  @NotNull
  public PuppetNameWrapper getNameWrapper() {
    // A missing name wrapper is treated as an error instead of returning null.
    return findNotNullChildByClass(PuppetNameWrapper.class);
  }
}
