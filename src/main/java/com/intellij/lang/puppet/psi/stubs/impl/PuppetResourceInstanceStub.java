/*
 * Stub for a resource instance, holding the instance's name and the name of its resource type;
 * either one may be null.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElementBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.Nullable;

public class PuppetResourceInstanceStub extends PuppetStubElementBase<PuppetResourceInstanceElement> {
  private final String myName;
  /**
   * Null when the instance did not sit directly under a RESOURCE element at the time the stub was
   * built.
   */
  private final String myType;

  public PuppetResourceInstanceStub(StubElement parent, IStubElementType elementType, @Nullable String name, @Nullable String type) {
    super(parent, elementType);
    myName = name;
    myType = type;
  }

  @Nullable
  public String getName() {
    return myName;
  }

  @Nullable
  public String getType() {
    return myType;
  }
}
