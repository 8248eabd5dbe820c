/*
 * Unless-statement node visited through visitUnlessStatement, giving an optional expression child
 * (null when absent) and the statements among its direct children in document order.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetUnlessStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetUnlessStatement {
  public PuppetUnlessStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitUnlessStatement(this);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Returns the first direct expression child; others, if any, are not reached through this
    // getter.
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @NotNull
  public List<PuppetStatement> getStatementList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetStatement.class);
  }
}
