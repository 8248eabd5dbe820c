/*
 * Stub-based definition that owns a name identifier and can be backed by a
 * PuppetResourceDefinitionStub. It exposes an optional argument list, an optional classname and a
 * never-null statement list.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceDefinitionStub;
import com.intellij.psi.StubBasedPsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetDefinition extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetResourceDefinitionStub> {

  @Nullable
  PuppetArgumentList getArgumentList();

  @Nullable
  PuppetClassname getClassname();

  @NotNull
  List<PuppetStatement> getStatementList();
}
