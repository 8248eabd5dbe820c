// Stand-in for the IDE platform: a resolve result holding an element.
package com.intellij.psi;

public class PsiElementResolveResult implements ResolveResult {
  private final PsiElement myElement;
  public PsiElementResolveResult(PsiElement element) { myElement = element; }
  public PsiElement getElement() { return myElement; }
  public boolean isValidResult() { return myElement != null; }
}
