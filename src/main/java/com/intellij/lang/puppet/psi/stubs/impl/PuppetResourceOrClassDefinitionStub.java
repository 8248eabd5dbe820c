/*
 * Shared stub base for class and resource definitions, storing the definition's name, which may be
 * null. When variables are indexed, the code walks up to the nearest stub of this type and uses
 * its name as the owner prefix for unqualified variable names.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.impl.PuppetResourceOrClassDefinition;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElementBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.Nullable;

public abstract class PuppetResourceOrClassDefinitionStub<T extends PuppetResourceOrClassDefinition> extends PuppetStubElementBase<T> {
  private final String myName;

  protected PuppetResourceOrClassDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable String name) {
    super(parent, elementType);
    myName = name;
  }

  @Nullable
  public String getName() {
    return myName;
  }
}
