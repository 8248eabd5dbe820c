// Stand-in for the IDE platform: a stub index with String keys.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

public abstract class StringStubIndexExtension<Psi extends PsiElement> {
  public int getVersion() { return 0; }
  public abstract StubIndexKey<String, Psi> getKey();
}
