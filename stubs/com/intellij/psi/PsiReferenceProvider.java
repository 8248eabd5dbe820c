// Stand-in for the IDE platform: makes the references of an element that a pattern accepted.
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

public abstract class PsiReferenceProvider {
  public abstract PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context);
}
