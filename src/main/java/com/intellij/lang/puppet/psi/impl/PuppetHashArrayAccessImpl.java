/*
 * Single hash or array access node. It requires an expression child and may also hold quoted text
 * or a variable wrapper.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetHashArrayAccessImpl extends PuppetPsiCompositeElementImpl implements PuppetHashArrayAccess {
  public PuppetHashArrayAccessImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHashArrayAccess(this);
  }

  @Override
  @NotNull
  public PuppetExpression getExpression() {
    // Returns the first direct expression child, treating its absence as an error.
    return findNotNullChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetQuotedText getQuotedText() {
    // Returns null when no quoted text is present.
    return findChildByClass(PuppetQuotedText.class);
  }

  @Override
  @Nullable
  public PuppetVarWrapper getVarWrapper() {
    // Returns null when no variable wrapper is present.
    return findChildByClass(PuppetVarWrapper.class);
  }
}
