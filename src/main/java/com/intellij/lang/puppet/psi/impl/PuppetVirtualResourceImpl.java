/*
 * Virtual resource node around a resource declaration; visitors reach it through
 * visitVirtualResource, and getResource gives the first direct resource child, or null when there
 * is none.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetVirtualResourceImpl extends PuppetPsiCompositeElementImpl implements PuppetVirtualResource {
  public PuppetVirtualResourceImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitVirtualResource(this);
  }

  @Override
  @Nullable
  public PuppetResource getResource() {
    return findChildByClass(PuppetResource.class);
  }
}
