/*
 * Marker type for Puppet stubs; it adds nothing to the platform's stub element.
 */
package com.intellij.lang.puppet.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;

public interface PuppetStubElement<T extends PsiElement> extends StubElement<T> {
}
