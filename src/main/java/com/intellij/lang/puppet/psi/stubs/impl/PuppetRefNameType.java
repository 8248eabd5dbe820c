/*
 * Element type for class references. It converts between PuppetClassRefImpl nodes and
 * PuppetSymbolStub, the same stub class the name wrapper type uses. The reference name is stored
 * but never indexed, so references are read from the stub tree rather than found by key.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.PuppetClassRef;
import com.intellij.lang.puppet.psi.impl.PuppetClassRefImpl;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetRefNameType extends IStubElementType<PuppetSymbolStub, PuppetClassRef> {
  public PuppetRefNameType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetClassRef createPsi(@NotNull PuppetSymbolStub stub) {
    return new PuppetClassRefImpl(stub, this);
  }

  @Override
  public PuppetSymbolStub createStub(@NotNull PuppetClassRef psi, StubElement parentStub) {
    // The name may be null and is stored exactly as the PSI returns it.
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
