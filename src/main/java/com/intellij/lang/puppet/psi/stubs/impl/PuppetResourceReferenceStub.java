/*
 * Stub for a resource reference, storing the reference's possibly null name and the name of its
 * resource type.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.impl.PuppetResourceReferenceElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElementBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceReferenceStub extends PuppetStubElementBase<PuppetResourceReferenceElement> {
  private final String myName;
  /**
   * Declared non-null; the element type passes its lenient lookup through StringUtil.notNullize,
   * so a type name that is missing never arrives here as null.
   */
  private final String myType;

  public PuppetResourceReferenceStub(StubElement parent, IStubElementType elementType, @Nullable String name, @NotNull String type) {
    super(parent, elementType);
    myName = name;
    myType = type;
  }

  @Nullable
  public String getName() {
    return myName;
  }

  @NotNull
  public String getType() {
    return myType;
  }
}
