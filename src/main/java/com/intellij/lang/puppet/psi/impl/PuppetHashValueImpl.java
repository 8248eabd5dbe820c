/*
 * Hash literal node that extends PuppetExpressionImpl, so it can stand wherever an expression is
 * expected. It exposes its pairs as a list.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetHashValueImpl extends PuppetExpressionImpl implements PuppetHashValue {
  public PuppetHashValueImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHashValue(this);
  }

  @Override
  @NotNull
  public List<PuppetHashPair> getHashPairList() {
    // Returns the direct hash pair children in source order; an empty hash gives an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetHashPair.class);
  }
}
