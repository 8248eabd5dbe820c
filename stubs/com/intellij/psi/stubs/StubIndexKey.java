// Stand-in for the IDE platform: names a stub index.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

public final class StubIndexKey<K, Psi extends PsiElement> {
  private final String myName;
  private StubIndexKey(String name) { myName = name; }
  public static <K, Psi extends PsiElement> StubIndexKey<K, Psi> createIndexKey(String name) { return new StubIndexKey<K, Psi>(name); }
  public String toString() { return myName; }
}
