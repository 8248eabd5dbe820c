/*
 * Parameter-name node that wraps at most one name wrapper.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetParamNameImpl extends PuppetPsiCompositeElementImpl implements PuppetParamName {
  public PuppetParamNameImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitParamName(this);
  }

  @Override
  @Nullable
  public PuppetNameWrapper getNameWrapper() {
    // Returns the first direct name wrapper child, or null when there is none.
    return findChildByClass(PuppetNameWrapper.class);
  }
}
