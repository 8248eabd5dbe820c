/*
 * One entry of a resource reference, built from an AST node or from a stub. It sends visitors to
 * visitResourceReferenceInstance and requires an expression child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceReferenceStub;
import com.intellij.psi.stubs.IStubElementType;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceReferenceInstanceImpl extends PuppetResourceReferenceElement implements PuppetResourceReferenceInstance {
  public PuppetResourceReferenceInstanceImpl(ASTNode node) {
    super(node);
  }

  public PuppetResourceReferenceInstanceImpl(@NotNull PuppetResourceReferenceStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitResourceReferenceInstance(this);
  }

  @Override
  @NotNull
  public PuppetExpression getExpression() {
    // Gives the first direct expression child; when there is none, findNotNullChildByClass fails
    // instead of returning null.
    return findNotNullChildByClass(PuppetExpression.class);
  }
}
