/*
 * Variable-wrapper node that takes all variable behaviour, including stub support, from
 * PuppetVariable and adds only dispatch to visitVarWrapper; it is built from an AST node or from a
 * variable stub.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetVariableStub;
import com.intellij.psi.stubs.IStubElementType;

import org.jetbrains.annotations.NotNull;

public class PuppetVarWrapperImpl extends PuppetVariable implements PuppetVarWrapper {
  public PuppetVarWrapperImpl(ASTNode node) {
    super(node);
  }

  public PuppetVarWrapperImpl(@NotNull PuppetVariableStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitVarWrapper(this);
  }
}
