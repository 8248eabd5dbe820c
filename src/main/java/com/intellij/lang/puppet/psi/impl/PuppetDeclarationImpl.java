/*
 * Wrapper node whose three getters each look for the first direct child of one kind (definition,
 * host class or node definition) and return null when it is absent. accept dispatches to
 * visitDeclaration.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetDeclarationImpl extends PuppetPsiCompositeElementImpl implements PuppetDeclaration {
  public PuppetDeclarationImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitDeclaration(this);
  }

  @Override
  @Nullable
  public PuppetDefinition getDefinition() {
    // Each getter searches on its own, so a caller must null-check them instead of assuming that
    // one of the three is present.
    return findChildByClass(PuppetDefinition.class);
  }

  @Override
  @Nullable
  public PuppetHostClass getHostClass() {
    return findChildByClass(PuppetHostClass.class);
  }

  @Override
  @Nullable
  public PuppetNodeDef getNodeDef() {
    return findChildByClass(PuppetNodeDef.class);
  }
}
