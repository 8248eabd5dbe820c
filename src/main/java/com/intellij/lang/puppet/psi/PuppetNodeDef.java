/*
 * Declares a stub-backed node typed with PuppetNodeStub. It holds a host names list and a node
 * parent, both nullable, plus a non-null statement list.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetNodeStub;
import com.intellij.psi.StubBasedPsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetNodeDef extends PuppetPsiCompositeElement, StubBasedPsiElement<PuppetNodeStub> {

  @Nullable
  PuppetHostNamesList getHostNamesList();

  @Nullable
  PuppetNodeParent getNodeParent();

  @NotNull
  List<PuppetStatement> getStatementList();

}
