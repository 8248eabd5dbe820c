// Stand-in for the IDE platform: a reference over a range of its element.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected final T myElement;
  private final TextRange myRange;

  public PsiReferenceBase(T element, TextRange rangeInElement) {
    myElement = element;
    myRange = rangeInElement;
  }

  public T getElement() { return myElement; }
  public TextRange getRangeInElement() { return myRange; }
  public String getCanonicalText() { return myRange.substring(myElement.getText()); }

  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    PsiElement named = myElement;
    // The platform renames through the element's manipulator over the reference range; this stub
    // calls setName on the element or its lone-child chain.
    while (!(named instanceof PsiNamedElement) && named.getFirstChild() != null && named.getFirstChild() == named.getLastChild()) {
      named = named.getFirstChild();
    }
    if (!(named instanceof PsiNamedElement)) throw new IncorrectOperationException("Cannot rename " + myElement.getText());
    PsiElement renamed = ((PsiNamedElement)named).setName(newElementName);
    return named == myElement ? renamed : myElement;
  }

  public boolean isReferenceTo(PsiElement element) { return myElement.getManager().areElementsEquivalent(resolve(), element); }
  public Object[] getVariants() { return new Object[0]; }
}
