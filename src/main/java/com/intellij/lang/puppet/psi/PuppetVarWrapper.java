/*
 * Declares a stub-backed named node typed with PuppetVariableStub. It narrows getName, setName and
 * getNameIdentifier to nullable, in the same way as PuppetNameWrapper.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetVariableStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;

import org.jetbrains.annotations.Nullable;

public interface PuppetVarWrapper extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetVariableStub> {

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
