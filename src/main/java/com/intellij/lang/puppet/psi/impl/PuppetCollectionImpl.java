/*
 * PSI node for a collection. It has a required class reference and right-hand side, plus lists of
 * parameters and added parameters taken from its direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetCollectionImpl extends PuppetPsiCompositeElementImpl implements PuppetCollection {
  public PuppetCollectionImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitCollection(this);
  }

  @Override
  @NotNull
  public List<PuppetAddParam> getAddParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetAddParam.class);
  }

  @Override
  @NotNull
  public PuppetClassRef getClassRef() {
    // Both single-child getters fail rather than return null when the part is missing, while the
    // two list getters return empty lists.
    return findNotNullChildByClass(PuppetClassRef.class);
  }

  @Override
  @NotNull
  public PuppetCollectRHand getCollectRHand() {
    return findNotNullChildByClass(PuppetCollectRHand.class);
  }

  @Override
  @NotNull
  public List<PuppetParam> getParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetParam.class);
  }
}
