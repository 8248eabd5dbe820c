/*
 * If statement node. It requires a condition expression and has body statements, and it may hold a
 * further if statement as a direct child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetIfStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetIfStatement {
  public PuppetIfStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitIfStatement(this);
  }

  @Override
  @NotNull
  public PuppetExpression getExpression() {
    // Returns the first direct expression child, treating its absence as an error.
    return findNotNullChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetIfStatement getIfStatement() {
    // Returns only the first direct PuppetIfStatement child, and null if there is none.
    return findChildByClass(PuppetIfStatement.class);
  }

  @Override
  @NotNull
  public List<PuppetStatement> getStatementList() {
    // Returns the direct statement children in source order, or an empty list for an empty body.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetStatement.class);
  }
}
