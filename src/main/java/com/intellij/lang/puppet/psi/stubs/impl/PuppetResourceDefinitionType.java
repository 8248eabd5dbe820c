/*
 * Element type for resource definitions. It builds PuppetDefinitionImpl nodes from stubs and
 * stores the definition's name when a stub is made. Each named definition is indexed in two
 * places: the resource index, under the key from getKeyForDefinition, and the text search index,
 * under a resource-definition key.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.impl.PuppetDefinitionImpl;
import com.intellij.lang.puppet.psi.impl.PuppetResourceDefinition;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetResourceStubsIndex;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetTextSearchIndex;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetResourceDefinitionType extends IStubElementType<PuppetResourceDefinitionStub, PuppetResourceDefinition> {
  public PuppetResourceDefinitionType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetResourceDefinition createPsi(@NotNull PuppetResourceDefinitionStub stub) {
    return new PuppetDefinitionImpl(stub, this);
  }

  @Override
  public PuppetResourceDefinitionStub createStub(@NotNull PuppetResourceDefinition psi, StubElement parentStub) {
    return new PuppetResourceDefinitionStub(parentStub, this, psi.getName());
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetResourceDefinitionStub stub, @NotNull IndexSink sink) {
    String name = stub.getName();
    // Without a name there is no key to write, so a nameless definition stays out of both indexes.
    if (name == null) return;
    // Resource instances go into this same index under getKeyForInstance, so definitions and
    // instances share one key space.
    sink.occurrence(PuppetResourceStubsIndex.KEY, PuppetResourceStubsIndex.getKeyForDefinition(name));
    sink.occurrence(PuppetTextSearchIndex.KEY, PuppetTextSearchIndex.Types.RESOURCE_DEF.key(name));
  }
}
