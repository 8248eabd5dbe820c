/*
 * Include statement node. It requires a name wrapper and lists the class names and rvalues found
 * among its direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetIncludeClassStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetIncludeClassStatement {
  public PuppetIncludeClassStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitIncludeClassStatement(this);
  }

  @Override
  @NotNull
  public List<PuppetClassname> getClassnameList() {
    // Returns direct class-name children in source order, or an empty list when none were given.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetClassname.class);
  }

  @Override
  @NotNull
  public PuppetNameWrapper getNameWrapper() {
    // A missing name wrapper is treated as an error instead of returning null.
    return findNotNullChildByClass(PuppetNameWrapper.class);
  }

  @Override
  @NotNull
  public List<PuppetRvalue> getRvalueList() {
    // Rvalues are listed separately from class names, so a caller must read both lists to see
    // every argument.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetRvalue.class);
  }
}
