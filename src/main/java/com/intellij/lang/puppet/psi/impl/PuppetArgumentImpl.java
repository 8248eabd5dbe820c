/*
 * PSI node for one argument. It holds a required variable wrapper plus an optional data type and
 * an optional expression, each looked up among its direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetArgumentImpl extends PuppetPsiCompositeElementImpl implements PuppetArgument {
  public PuppetArgumentImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitArgument(this);
  }

  @Override
  @Nullable
  public PuppetDataType getDataType() {
    return findChildByClass(PuppetDataType.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @NotNull
  public PuppetVarWrapper getVarWrapper() {
    // Fails rather than returning null if the argument has no variable-wrapper child.
    return findNotNullChildByClass(PuppetVarWrapper.class);
  }
}
