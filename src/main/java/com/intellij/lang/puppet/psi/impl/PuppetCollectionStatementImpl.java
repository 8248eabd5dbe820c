/*
 * Syntax-tree node for a collection statement. accept hands it to the visitor's
 * visitCollectionStatement, and both getters read only its direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetCollectionStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetCollectionStatement {
  public PuppetCollectionStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitCollectionStatement(this);
  }

  @Override
  @Nullable
  public PuppetCollExpr getCollExpr() {
    // Returns the first direct PuppetCollExpr child, or null when the parsed text has none.
    return findChildByClass(PuppetCollExpr.class);
  }

  @Override
  @NotNull
  public List<PuppetCollectionStatement> getCollectionStatementList() {
    // Collects direct children of this same node type, so only collection statements nested one
    // level down, in source order. The list is empty, not null, when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetCollectionStatement.class);
  }
}
