/*
 * Concrete bare-name element that inherits rename handling from PuppetName. It can be built from a
 * parsed node or from a PuppetSymbolStub.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetSymbolStub;
import com.intellij.psi.stubs.IStubElementType;

import org.jetbrains.annotations.NotNull;

public class PuppetNameWrapperImpl extends PuppetName implements PuppetNameWrapper {
  public PuppetNameWrapperImpl(ASTNode node) {
    super(node);
  }

  public PuppetNameWrapperImpl(@NotNull PuppetSymbolStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    // Dispatches to visitNameWrapper instead of a generic name visit.
    visitor.visitNameWrapper(this);
  }
}
