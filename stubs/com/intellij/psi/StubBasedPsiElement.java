// Stand-in for the IDE platform: a PSI element whose type has stubs.
package com.intellij.psi;

public interface StubBasedPsiElement<Stub> extends PsiElement {
  Stub getStub();
}
