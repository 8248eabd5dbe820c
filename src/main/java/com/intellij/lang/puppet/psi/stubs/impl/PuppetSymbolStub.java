/*
 * Stub holding a single name, which may be null; the name wrapper and class reference types use it
 * directly, and variable stubs extend it. Each element type that makes one copies the name from
 * its PSI once, at stub creation.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElementBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.Nullable;

public class PuppetSymbolStub extends PuppetStubElementBase<PuppetQualifiedNamedElement> {
  private final String myName;

  public PuppetSymbolStub(StubElement parent, IStubElementType elementType, @Nullable String name) {
    super(parent, elementType);
    myName = name;
  }

  @Nullable
  public String getName() {
    return myName;
  }
}
