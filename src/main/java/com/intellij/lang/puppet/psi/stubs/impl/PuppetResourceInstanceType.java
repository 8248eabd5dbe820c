/*
 * Element type for resource instances. It builds PuppetResourceInstanceImpl nodes from stubs. When
 * a stub is made, it records the instance name and, only if the parent is a RESOURCE element, the
 * instance's type. Instances that have both a type and a name go into the resource index under a
 * key built from the two, in the same index that holds resource definitions.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceElement;
import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceImpl;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetResourceStubsIndex;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetResourceInstanceType extends IStubElementType<PuppetResourceInstanceStub, PuppetResourceInstanceElement> {
  public PuppetResourceInstanceType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetResourceInstanceElement createPsi(@NotNull PuppetResourceInstanceStub stub) {
    return new PuppetResourceInstanceImpl(stub, this);
  }

  @Override
  public PuppetResourceInstanceStub createStub(@NotNull PuppetResourceInstanceElement psi, StubElement parentStub) {
    // the type holder is read only under a RESOURCE, as getTypeHolder() demands
    boolean typed = psi.getParent() != null && psi.getParent().getNode().getElementType() == PuppetTokenTypes.RESOURCE;
    // For an instance under any other parent, the type is stored as null, and this keeps the
    // instance out of the index below.
    return new PuppetResourceInstanceStub(parentStub, this, psi.getName(), typed ? psi.getType() : null);
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetResourceInstanceStub stub, @NotNull IndexSink sink) {
    // Both parts are needed to build the instance key, so an instance missing either one is not
    // indexed.
    if (stub.getType() != null && stub.getName() != null) {
      sink.occurrence(PuppetResourceStubsIndex.KEY, PuppetResourceStubsIndex.getKeyForInstance(stub.getType(), stub.getName()));
    }
  }
}
