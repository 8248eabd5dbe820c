/*
 * Selector body node, visited through visitSelectorValuesBody, whose only accessor lists its
 * direct select-value children in document order, empty when the body has none.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetSelectorValuesBodyImpl extends PuppetPsiCompositeElementImpl implements PuppetSelectorValuesBody {
  public PuppetSelectorValuesBodyImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitSelectorValuesBody(this);
  }

  @Override
  @NotNull
  public List<PuppetSelectValue> getSelectValueList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetSelectValue.class);
  }
}
