/*
 * Declares a stub-backed named node typed with PuppetResourceReferenceStub. It exposes one
 * required expression child.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceReferenceStub;
import com.intellij.psi.StubBasedPsiElement;

import org.jetbrains.annotations.NotNull;

public interface PuppetResourceReferenceInstance extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetResourceReferenceStub> {

  @NotNull
  PuppetExpression getExpression();

}
