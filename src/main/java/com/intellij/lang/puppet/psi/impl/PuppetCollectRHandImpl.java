/*
 * PSI node for the right-hand side of a collection, listing its collection statements.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetCollectRHandImpl extends PuppetPsiCompositeElementImpl implements PuppetCollectRHand {
  public PuppetCollectRHandImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitCollectRHand(this);
  }

  @Override
  @NotNull
  public List<PuppetCollectionStatement> getCollectionStatementList() {
    // Returns direct children only, in source order. Statements nested inside those children are
    // not flattened in, and having none yields an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetCollectionStatement.class);
  }
}
