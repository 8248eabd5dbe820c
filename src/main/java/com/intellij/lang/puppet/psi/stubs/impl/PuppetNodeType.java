/*
 * Element type for node definitions. It converts between PuppetNodeDefImpl nodes and
 * PuppetNodeStub, which carries no data of its own. Node definitions write no index keys, so they
 * are found only by walking the stub tree.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.impl.PuppetNode;
import com.intellij.lang.puppet.psi.impl.PuppetNodeDefImpl;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetNodeType extends IStubElementType<PuppetNodeStub, PuppetNode> {
  public PuppetNodeType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetNode createPsi(@NotNull PuppetNodeStub stub) {
    return new PuppetNodeDefImpl(stub, this);
  }

  @Override
  public PuppetNodeStub createStub(@NotNull PuppetNode psi, StubElement parentStub) {
    // No name or other field is read from the PSI; the stub only marks where the node sits in the
    // stub tree.
    return new PuppetNodeStub(parentStub, this);
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetNodeStub stub, @NotNull IndexSink sink) {
  }
}
