/*
 * PSI node for an assignment whose parts are all optional: a variable wrapper, a hash or array
 * access, and an expression, each taken as the first matching direct child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetAssignmentImpl extends PuppetPsiCompositeElementImpl implements PuppetAssignment {
  public PuppetAssignmentImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitAssignment(this);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // If several expression children exist only the first is returned, and the result is null when
    // none was parsed.
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetHashArrayAccess getHashArrayAccess() {
    return findChildByClass(PuppetHashArrayAccess.class);
  }

  @Override
  @Nullable
  public PuppetVarWrapper getVarWrapper() {
    return findChildByClass(PuppetVarWrapper.class);
  }
}
