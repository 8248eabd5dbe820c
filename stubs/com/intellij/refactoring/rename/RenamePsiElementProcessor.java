// Stand-in for the IDE platform: decides which elements a rename may handle.
package com.intellij.refactoring.rename;

import com.intellij.psi.PsiElement;

public abstract class RenamePsiElementProcessor {
  public abstract boolean canProcessElement(PsiElement element);
}
