/*
 * Element type for name wrapper nodes. It turns a stub into a PuppetNameWrapperImpl and turns a
 * node into a PuppetSymbolStub that holds the node's name, which may be null. Nothing is indexed,
 * so the stored name serves only code that reads the stub tree itself.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.PuppetNameWrapper;
import com.intellij.lang.puppet.psi.impl.PuppetNameWrapperImpl;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetNameType extends IStubElementType<PuppetSymbolStub, PuppetNameWrapper> {
  public PuppetNameType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetNameWrapper createPsi(@NotNull PuppetSymbolStub stub) {
    return new PuppetNameWrapperImpl(stub, this);
  }

  @Override
  public PuppetSymbolStub createStub(@NotNull PuppetNameWrapper psi, StubElement parentStub) {
    // The name is read from the PSI once, when the stub is built, and later changes reach the stub
    // only when it is rebuilt.
    return new PuppetSymbolStub(parentStub, this, psi.getName());
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetSymbolStub stub, @NotNull IndexSink sink) {
  }
}
