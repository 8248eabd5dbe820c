/*
 * Assignment expression node. Each of its three getters returns the first direct child of one kind
 * (expression, hash/array accesses or variable wrapper), or null when that kind is missing.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetExpressionAssignmentImpl extends PuppetExpressionImpl implements PuppetExpressionAssignment {
  public PuppetExpressionAssignmentImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitExpressionAssignment(this);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Only the first direct PuppetExpression child is returned; later ones are not reachable
    // through this getter.
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetHashArrayAccesses getHashArrayAccesses() {
    // Returns null when no hash or array accesses were parsed.
    return findChildByClass(PuppetHashArrayAccesses.class);
  }

  @Override
  @Nullable
  public PuppetVarWrapper getVarWrapper() {
    return findChildByClass(PuppetVarWrapper.class);
  }
}
