/*
 * Element type for class definitions. It builds PuppetHostClassImpl nodes from stubs and records
 * the name and parent class name when a stub is made. Each named class is indexed twice: the class
 * index gets the normalized name, and the text search index gets a class-typed key built from the
 * raw name. getClassByName reads the class index back for a whole project, so any spelling of a
 * name that normalizes to the same key finds the class.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.impl.PuppetClassDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetHostClassImpl;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetClassStubsIndex;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetTextSearchIndex;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import java.util.Collection;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetClassDefinitionType extends IStubElementType<PuppetClassDefinitionStub, PuppetClassDefinition> {
  public PuppetClassDefinitionType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetClassDefinition createPsi(@NotNull PuppetClassDefinitionStub stub) {
    return new PuppetHostClassImpl(stub, this);
  }

  @Override
  public PuppetClassDefinitionStub createStub(@NotNull PuppetClassDefinition psi, StubElement parentStub) {
    return new PuppetClassDefinitionStub(parentStub, this, psi.getName(), psi.getParentClassName());
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetClassDefinitionStub stub, @NotNull IndexSink sink) {
    String name = stub.getName();
    // Nameless classes are skipped, since both index keys are built from the name.
    if (name == null) return;
    sink.occurrence(PuppetClassStubsIndex.KEY, PuppetClassStubsIndex.normalize(name));
    sink.occurrence(PuppetTextSearchIndex.KEY, PuppetTextSearchIndex.Types.CLASS.key(name));
  }

  @Nullable
  public static PuppetClassDefinition getClassByName(@NotNull String name, @NotNull Project project) {
    Collection<PuppetClassDefinition> classes = PuppetClassStubsIndex.find(name, project, GlobalSearchScope.allScope(project));
    // When several classes share the normalized name, the first one the index returns is taken;
    // when there is no match, the result is null.
    return classes.isEmpty() ? null : classes.iterator().next();
  }
}
