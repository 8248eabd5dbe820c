/*
 * Declares a named, stub-backed node typed with PuppetClassDefinitionStub. Its argument list,
 * class parent and class name are nullable, while its declarations and statements come as non-null
 * lists that callers can iterate without a null check.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetClassDefinitionStub;
import com.intellij.psi.StubBasedPsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetHostClass extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetClassDefinitionStub> {

  @Nullable
  PuppetArgumentList getArgumentList();

  @Nullable
  PuppetClassParent getClassParent();

  @Nullable
  PuppetClassname getClassname();

  @NotNull
  List<PuppetDeclaration> getDeclarationList();

  @NotNull
  List<PuppetStatement> getStatementList();

}
