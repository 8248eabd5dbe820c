/*
 * PSI node for the parent clause of a class, giving access to the parent's class name.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetClassParentImpl extends PuppetPsiCompositeElementImpl implements PuppetClassParent {
  public PuppetClassParentImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitClassParent(this);
  }

  @Override
  @Nullable
  public PuppetClassname getClassname() {
    // Null when the clause was parsed without a class-name child.
    return findChildByClass(PuppetClassname.class);
  }
}
