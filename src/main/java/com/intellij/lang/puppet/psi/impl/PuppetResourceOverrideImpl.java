/*
 * Resource override node visited through visitResourceOverride. It gives its optional
 * resource-reference and data-type children and lists its direct parameter and added-parameter
 * children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceOverrideImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceOverride {
  public PuppetResourceOverrideImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitResourceOverride(this);
  }

  @Override
  @NotNull
  public List<PuppetAddParam> getAddParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetAddParam.class);
  }

  @Override
  @Nullable
  public PuppetDataType getDataType() {
    // Returns the first direct child of this type, or null when there is none; this and
    // getResourceReference can both be null at once, so callers check each.
    return findChildByClass(PuppetDataType.class);
  }

  @Override
  @NotNull
  public List<PuppetParam> getParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetParam.class);
  }

  @Override
  @Nullable
  public PuppetResourceReference getResourceReference() {
    return findChildByClass(PuppetResourceReference.class);
  }
}
