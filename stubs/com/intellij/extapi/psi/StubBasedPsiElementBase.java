// Stand-in for the IDE platform: base of PSI elements with stub types; here always tree-backed, so getStub() is null.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

public abstract class StubBasedPsiElementBase<T extends StubElement> extends ASTDelegatePsiElement implements StubBasedPsiElement<T> {
  private final T myStub;

  public StubBasedPsiElementBase(T stub, IStubElementType nodeType) {
    // Node stays null; the platform loads it lazily.
    super(null);
    myStub = stub;
  }

  public StubBasedPsiElementBase(ASTNode node) {
    super(node);
    myStub = null;
  }

  public T getStub() { return myStub; }
}
