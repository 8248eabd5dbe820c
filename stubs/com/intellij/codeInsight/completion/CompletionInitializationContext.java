// Stand-in for the IDE platform: what a contributor may set before the completion copy is made.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiFile;

public class CompletionInitializationContext {
  private final PsiFile myFile;
  String myDummyIdentifier = CompletionUtil.DUMMY_IDENTIFIER;

  CompletionInitializationContext(PsiFile file) { myFile = file; }

  public PsiFile getFile() { return myFile; }

  public void setDummyIdentifier(String dummyIdentifier) { myDummyIdentifier = dummyIdentifier; }
}
