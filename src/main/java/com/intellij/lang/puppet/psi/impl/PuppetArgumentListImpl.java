/*
 * PSI node for an argument list that returns its argument children in source order.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetArgumentListImpl extends PuppetPsiCompositeElementImpl implements PuppetArgumentList {
  public PuppetArgumentListImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitArgumentList(this);
  }

  @Override
  @NotNull
  public List<PuppetArgument> getArgumentList() {
    // Only direct children count. When there are no arguments the result is an empty list, never
    // null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetArgument.class);
  }
}
