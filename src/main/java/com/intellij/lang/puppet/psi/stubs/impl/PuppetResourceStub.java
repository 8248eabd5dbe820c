package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.impl.PuppetResourceElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElementBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

/**
 * Stub for a resource block; it stores no data beyond parent and element type.
 */
public class PuppetResourceStub extends PuppetStubElementBase<PuppetResourceElement> {
  /**
   * A resource block stores nothing of its own, so this only links the stub to its parent and
   * type.
   */
  public PuppetResourceStub(StubElement parent, IStubElementType elementType) {
    super(parent, elementType);
  }
}
