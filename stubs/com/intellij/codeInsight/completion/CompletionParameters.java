// Stand-in for the IDE platform: where completion was asked for.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

public class CompletionParameters {
  private final PsiElement myPosition;

  CompletionParameters(PsiElement position) { myPosition = position; }

  /** The leaf at the caret in the copy of the file that holds the dummy identifier. */
  public PsiElement getPosition() { return myPosition; }
}
