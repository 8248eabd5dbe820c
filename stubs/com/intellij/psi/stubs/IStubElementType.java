// Stand-in for the IDE platform: an element type whose elements get stubs for indexing.
package com.intellij.psi.stubs;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public abstract class IStubElementType<StubT extends StubElement, PsiT extends PsiElement> extends IElementType {
  public IStubElementType(String debugName, Language language) { super(debugName, language); }
  public abstract PsiT createPsi(StubT stub);
  public abstract StubT createStub(PsiT psi, StubElement parentStub);
  public abstract String getExternalId();
  public abstract void indexStub(StubT stub, IndexSink sink);
}
