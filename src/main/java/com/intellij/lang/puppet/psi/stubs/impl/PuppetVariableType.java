/*
 * Element type for variables. It builds PuppetVarWrapperImpl nodes from stubs and records the name
 * and both flags when a stub is made. Only named declarations are indexed. Each one puts its short
 * name into the symbol index and the text search index, and adds a qualified text search key when
 * one can be formed.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.impl.PuppetVarWrapperImpl;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetSymbolStubsIndex;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetTextSearchIndex;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetVariableType extends IStubElementType<PuppetVariableStub, PuppetVariable> {
  public PuppetVariableType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetVariable createPsi(@NotNull PuppetVariableStub stub) {
    return new PuppetVarWrapperImpl(stub, this);
  }

  @Override
  public PuppetVariableStub createStub(@NotNull PuppetVariable psi, StubElement parentStub) {
    return new PuppetVariableStub(parentStub, this, psi.getName(), psi.isDeclaration(), psi.isParameter());
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetVariableStub stub, @NotNull IndexSink sink) {
    String name = stub.getName();
    if (!stub.isDeclaration() || name == null) return;
    // the symbol index is keyed by the short name, as references look it up
    int sep = name.lastIndexOf("::");
    // For example, in a::b::port the last :: starts at index 4, so shortName is port; a plain port
    // has no :: and is kept whole.
    String shortName = sep < 0 ? name : name.substring(sep + 2);
    sink.occurrence(PuppetSymbolStubsIndex.KEY, shortName);
    sink.occurrence(PuppetTextSearchIndex.KEY, PuppetTextSearchIndex.Types.VARIABLE.key(shortName));
    StubElement parent = stub.getParentStub();
    while (parent != null && !(parent instanceof PuppetResourceOrClassDefinitionStub)) parent = parent.getParentStub();
    String owner = parent == null ? null : ((PuppetResourceOrClassDefinitionStub)parent).getName();
    if (sep >= 0 || owner != null) {
      // A name that is already qualified is indexed as written. An unqualified name inside a
      // definition gets the definition's name in front, so port inside class web also yields
      // web::port. An unqualified name outside any definition adds no qualified key.
      sink.occurrence(PuppetTextSearchIndex.KEY, PuppetTextSearchIndex.Types.VARIABLE.key(sep >= 0 ? name : owner + "::" + name));
    }
  }
}
