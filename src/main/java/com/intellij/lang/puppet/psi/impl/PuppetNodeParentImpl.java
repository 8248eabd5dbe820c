/*
 * Node-parent node exposing at most one hostname child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetNodeParentImpl extends PuppetPsiCompositeElementImpl implements PuppetNodeParent {
  public PuppetNodeParentImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitNodeParent(this);
  }

  @Override
  @Nullable
  public PuppetHostname getHostname() {
    // Returns the first direct hostname child, or null when there is none.
    return findChildByClass(PuppetHostname.class);
  }
}
