/*
 * Element type for anonymous blocks in the stub tree. It turns a stub into a
 * PuppetAnonymousBlockImpl node and turns a node into a stub that holds no data of its own. No
 * index keys are written, so these blocks are reached only by walking the stub tree, never by an
 * index lookup.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.PuppetAnonymousBlock;
import com.intellij.lang.puppet.psi.impl.PuppetAnonymousBlockImpl;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetAnonymousBlockType extends IStubElementType<PuppetAnonymousBlockStub, PuppetAnonymousBlock> {
  public PuppetAnonymousBlockType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetAnonymousBlock createPsi(@NotNull PuppetAnonymousBlockStub stub) {
    return new PuppetAnonymousBlockImpl(stub, this);
  }

  @Override
  public PuppetAnonymousBlockStub createStub(@NotNull PuppetAnonymousBlock psi, StubElement parentStub) {
    return new PuppetAnonymousBlockStub(parentStub, this);
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  /**
   * Left empty because an anonymous block has no name to build a key from.
   */
  @Override
  public void indexStub(@NotNull PuppetAnonymousBlockStub stub, @NotNull IndexSink sink) {
  }
}
