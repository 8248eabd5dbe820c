/*
 * Syntax-tree node for a data type. It always expects a class reference among its direct children
 * and may carry any number of resource reference instances after it.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetDataTypeImpl extends PuppetPsiCompositeElementImpl implements PuppetDataType {
  public PuppetDataTypeImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitDataType(this);
  }

  @Override
  @NotNull
  public PuppetClassRef getClassRef() {
    // findNotNullChildByClass treats a missing PuppetClassRef as an error instead of returning
    // null, which keeps the @NotNull contract callers depend on.
    return findNotNullChildByClass(PuppetClassRef.class);
  }

  @Override
  @NotNull
  public List<PuppetResourceReferenceInstance> getResourceReferenceInstanceList() {
    // Returns every direct PuppetResourceReferenceInstance child in source order, or an empty list
    // when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceReferenceInstance.class);
  }
}
