/*
 * Common base for Puppet stubs that keeps only the parent stub and element type the platform's
 * stub base needs; subclasses add their own stored fields.
 */
package com.intellij.lang.puppet.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

public class PuppetStubElementBase<T extends PsiElement> extends StubBase<T> implements PuppetStubElement<T> {
  protected PuppetStubElementBase(StubElement parent, IStubElementType elementType) {
    super(parent, elementType);
  }
}
