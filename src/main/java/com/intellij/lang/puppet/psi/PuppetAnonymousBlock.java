/*
 * Stub-based PSI node that can be backed by a PuppetAnonymousBlockStub. It holds non-null block
 * variables and a statement list that is never null.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetAnonymousBlockStub;
import com.intellij.psi.StubBasedPsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetAnonymousBlock extends PuppetPsiCompositeElement, StubBasedPsiElement<PuppetAnonymousBlockStub> {

  @NotNull
  PuppetBlockVariables getBlockVariables();

  @NotNull
  List<PuppetStatement> getStatementList();

}
