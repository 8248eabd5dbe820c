/*
 * Function statement node that exposes only its required name wrapper besides visitor dispatch.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;

public class PuppetFunctionStatementNoParenImpl extends PuppetPsiCompositeElementImpl implements PuppetFunctionStatementNoParen {
  public PuppetFunctionStatementNoParenImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitFunctionStatementNoParen(this);
  }

  @Override
  @NotNull
  public PuppetNameWrapper getNameWrapper() {
    // Fails instead of returning null when no name wrapper child exists.
    return findNotNullChildByClass(PuppetNameWrapper.class);
  }
}
