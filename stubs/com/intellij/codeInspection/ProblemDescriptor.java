// Stand-in for the IDE platform: one problem found by an inspection.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public class ProblemDescriptor {
  private final PsiElement myElement;
  private final String myDescription;
  private final ProblemHighlightType myType;
  private final TextRange myRange;

  ProblemDescriptor(PsiElement element, String description, ProblemHighlightType type, TextRange rangeInElement) {
    myElement = element;
    myDescription = description;
    myType = type;
    myRange = rangeInElement;
  }

  public PsiElement getPsiElement() { return myElement; }

  public String getDescriptionTemplate() { return myDescription; }

  public ProblemHighlightType getHighlightType() { return myType; }

  /** The range inside the element; null means the whole element. */
  public TextRange getTextRangeInElement() { return myRange; }
}
