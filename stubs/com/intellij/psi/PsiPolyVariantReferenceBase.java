// Stand-in for the IDE platform: a reference base with several possible targets.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiPolyVariantReferenceBase<T extends PsiElement> extends PsiReferenceBase<T> implements PsiPolyVariantReference {
  public PsiPolyVariantReferenceBase(T element, TextRange rangeInElement) { super(element, rangeInElement); }

  public PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    return results.length == 1 ? results[0].getElement() : null;
  }

  public boolean isReferenceTo(PsiElement element) {
    for (ResolveResult result : multiResolve(false)) {
      if (getElement().getManager().areElementsEquivalent(result.getElement(), element)) return true;
    }
    return false;
  }
}
