// Stand-in for the IDE platform: base of stubs.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

public abstract class StubBase<T extends PsiElement> implements StubElement<T> {
  private final StubElement myParent;
  /**
   * The element type is not kept here, unlike the platform's StubBase, which stores it.
   */
  protected StubBase(StubElement parent, IStubElementType elementType) { myParent = parent; }
  public StubElement getParentStub() { return myParent; }
}
