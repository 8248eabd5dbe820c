package com.intellij.lang.puppet.psi;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supertype of every Puppet PSI node; not a PsiNamedElement by itself.
 */
public interface PuppetPsiCompositeElement extends NavigatablePsiElement {
  /**
   * Null when the node carries no name.
   */
  @Nullable
  PsiElement getNameIdentifier();

  /**
   * May return null, and a rename can fail with IncorrectOperationException.
   */
  @Nullable
  PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException;
}
