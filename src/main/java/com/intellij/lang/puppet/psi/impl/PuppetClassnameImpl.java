/*
 * PSI node for a class name that wraps an optional name-wrapper child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetClassnameImpl extends PuppetPsiCompositeElementImpl implements PuppetClassname {
  public PuppetClassnameImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitClassname(this);
  }

  @Override
  @Nullable
  public PuppetNameWrapper getNameWrapper() {
    // Returns the first direct name-wrapper child, or null when none was parsed.
    return findChildByClass(PuppetNameWrapper.class);
  }
}
