// Stand-in for the IDE platform: collects the problems an inspection reports.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

public class ProblemsHolder {
  private final List<ProblemDescriptor> myResults;

  ProblemsHolder(List<ProblemDescriptor> results) { myResults = results; }

  /**
   * Quick fixes cannot be passed, unlike the platform.
   */
  public void registerProblem(PsiElement element, String message, ProblemHighlightType type, TextRange rangeInElement) {
    myResults.add(new ProblemDescriptor(element, message, type, rangeInElement));
  }
}
