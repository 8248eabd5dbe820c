/*
 * Stub for a class definition that stores, beside the name kept by its base, the name of the class
 * it inherits from.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.impl.PuppetClassDefinition;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.Nullable;

public class PuppetClassDefinitionStub extends PuppetResourceOrClassDefinitionStub<PuppetClassDefinition> {
  /**
   * Null when the PSI reported no parent class at the time the stub was built.
   */
  private final String myParentClassName;

  public PuppetClassDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable String name, @Nullable String parentClassName) {
    super(parent, elementType, name);
    myParentClassName = parentClassName;
  }

  @Nullable
  public String getParentClassName() {
    return myParentClassName;
  }
}
