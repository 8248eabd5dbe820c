/*
 * Stub for a resource definition; it holds only the possibly null name kept by its base and binds
 * that base to the resource definition PSI type.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.impl.PuppetResourceDefinition;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.Nullable;

public class PuppetResourceDefinitionStub extends PuppetResourceOrClassDefinitionStub<PuppetResourceDefinition> {
  public PuppetResourceDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable String name) {
    super(parent, elementType, name);
  }
}
