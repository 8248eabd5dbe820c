/*
 * Declares a stub-backed named node typed with PuppetSymbolStub. It narrows the inherited getName,
 * setName and getNameIdentifier with nullable annotations, so each of them may return null.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetSymbolStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;

import org.jetbrains.annotations.Nullable;

public interface PuppetNameWrapper extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetSymbolStub> {

  @Nullable
  @Override
  String getName();

  @Nullable
  @Override
  PsiElement setName(String name);

  @Nullable
  @Override
  PsiElement getNameIdentifier();

}
