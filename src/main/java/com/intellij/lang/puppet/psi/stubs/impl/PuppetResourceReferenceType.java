/*
 * Element type for resource references. It builds PuppetResourceReferenceInstanceImpl nodes from
 * stubs. When a stub is made, it stores the reference name together with a type name taken from
 * the first child of the reference's parent. References write no index keys, so the stored values
 * serve only code that reads the stub tree.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.impl.PuppetResourceReferenceElement;
import com.intellij.lang.puppet.psi.impl.PuppetResourceReferenceInstanceImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PuppetResourceReferenceType extends IStubElementType<PuppetResourceReferenceStub, PuppetResourceReferenceElement> {
  public PuppetResourceReferenceType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }

  @Override
  public PuppetResourceReferenceElement createPsi(@NotNull PuppetResourceReferenceStub stub) {
    return new PuppetResourceReferenceInstanceImpl(stub, this);
  }

  @Override
  public PuppetResourceReferenceStub createStub(@NotNull PuppetResourceReferenceElement psi, StubElement parentStub) {
    // the tree getType() throws for a nameless type holder, so read it leniently here
    PsiElement holder = psi.getParent() == null ? null : psi.getParent().getFirstChild();
    // Only a first child that is a PuppetNameIdentifierOwner yields a type name; a missing parent,
    // a missing first child or any other kind of child gives null.
    String type = holder instanceof PuppetNameIdentifierOwner ? ((PuppetNameIdentifierOwner)holder).getName() : null;
    // notNullize keeps the stub's non-null type rule when no type name was found.
    return new PuppetResourceReferenceStub(parentStub, this, psi.getName(), StringUtil.notNullize(type));
  }

  @NotNull
  @Override
  public String getExternalId() {
    return "puppet." + toString();
  }

  @Override
  public void indexStub(@NotNull PuppetResourceReferenceStub stub, @NotNull IndexSink sink) {
  }
}
