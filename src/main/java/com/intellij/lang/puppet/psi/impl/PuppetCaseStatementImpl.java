/*
 * PSI node for a case statement, holding an optional control expression and its options in source
 * order.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetCaseStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetCaseStatement {
  public PuppetCaseStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitCaseStatement(this);
  }

  @Override
  @NotNull
  public List<PuppetCaseOpt> getCaseOptList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetCaseOpt.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Returns the first direct expression child, or null. The options are fetched separately
    // through getCaseOptList.
    return findChildByClass(PuppetExpression.class);
  }
}
