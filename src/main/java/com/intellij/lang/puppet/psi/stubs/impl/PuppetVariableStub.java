/*
 * Symbol stub for a variable that adds two flags: whether this occurrence declares the variable
 * and whether it is a parameter. The declaration flag decides whether the variable element type
 * indexes the variable at all.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.Nullable;

public class PuppetVariableStub extends PuppetSymbolStub {
  private final boolean myDeclaration;
  private final boolean myParameter;

  public PuppetVariableStub(StubElement parent, IStubElementType elementType, @Nullable String name, boolean declaration, boolean parameter) {
    super(parent, elementType, name);
    myDeclaration = declaration;
    myParameter = parameter;
  }

  public boolean isDeclaration() {
    return myDeclaration;
  }

  public boolean isParameter() {
    return myParameter;
  }
}
