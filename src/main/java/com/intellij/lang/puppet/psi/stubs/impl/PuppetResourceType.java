/*
 * Element type for resource blocks. It converts between PuppetResourceImpl nodes and
 * PuppetResourceStub, which stores nothing beyond its place in the stub tree. Nothing is indexed
 * for the block itself.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.impl.PuppetResourceElement;
import com.intellij.lang.puppet.psi.impl.PuppetResourceImpl;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetResourceType extends IStubElementType<PuppetResourceStub, PuppetResourceElement> {
  public PuppetResourceType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetResourceElement createPsi(@NotNull PuppetResourceStub stub) {
    return new PuppetResourceImpl(stub, this);
  }

  @Override
  public PuppetResourceStub createStub(@NotNull PuppetResourceElement psi, StubElement parentStub) {
    // The PSI is not read, so one resource block stub differs from another only in its parent and
    // children.
    return new PuppetResourceStub(parentStub, this);
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetResourceStub stub, @NotNull IndexSink sink) {
  }
}
