/*
 * Marker interface binding Puppet PSI elements to Puppet stubs.
 */
package com.intellij.lang.puppet.psi.stubs;

import com.intellij.psi.StubBasedPsiElement;

public interface PuppetStubBasedPsiElement<S extends PuppetStubElement> extends StubBasedPsiElement<S> {
}
