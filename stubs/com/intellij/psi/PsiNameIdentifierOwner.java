// Stand-in for the IDE platform: a named element whose name sits in a child element.
package com.intellij.psi;

public interface PsiNameIdentifierOwner extends PsiNamedElement {
  PsiElement getNameIdentifier();
}
