/*
 * Stub-based class reference that owns a name identifier. Both setName and getNameIdentifier may
 * return null, so callers that rename or navigate must check.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetSymbolStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;

import org.jetbrains.annotations.Nullable;

public interface PuppetClassRef extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetSymbolStub> {

  @Nullable
  public PsiElement setName(String name);

  @Nullable
  public PsiElement getNameIdentifier();

}
