// Stand-in for the IDE platform: a PSI element with a name.
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;

public interface PsiNamedElement extends PsiElement {
  String getName();
  PsiElement setName(String name) throws IncorrectOperationException;
}
