/*
 * PSI node for one collection expression: a required expression plus an optional name wrapper and
 * an optional variable wrapper, each read from direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetCollExprImpl extends PuppetPsiCompositeElementImpl implements PuppetCollExpr {
  public PuppetCollExprImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitCollExpr(this);
  }

  @Override
  @NotNull
  public PuppetExpression getExpression() {
    // Fails rather than returning null if no expression child exists; when there are several, the
    // first one wins.
    return findNotNullChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetNameWrapper getNameWrapper() {
    return findChildByClass(PuppetNameWrapper.class);
  }

  @Override
  @Nullable
  public PuppetVarWrapper getVarWrapper() {
    return findChildByClass(PuppetVarWrapper.class);
  }
}
