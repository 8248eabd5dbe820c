/*
 * Resource reference node that sends visitors to visitResourceReference, requires a name-wrapper
 * child and lists its direct reference-instance children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceReferenceImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceReference {
  public PuppetResourceReferenceImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitResourceReference(this);
  }

  @Override
  @NotNull
  public PuppetNameWrapper getNameWrapper() {
    // Throws when the name wrapper is absent instead of giving null; the instance list below may
    // be empty.
    return findNotNullChildByClass(PuppetNameWrapper.class);
  }

  @Override
  @NotNull
  public List<PuppetResourceReferenceInstance> getResourceReferenceInstanceList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceReferenceInstance.class);
  }
}
