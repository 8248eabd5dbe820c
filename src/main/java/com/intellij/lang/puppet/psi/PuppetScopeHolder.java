/*
 * Marks stub-based elements, generic over their PuppetStubElement stub type, without adding any
 * members.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElement;

public interface PuppetScopeHolder<S extends PuppetStubElement> extends PuppetStubBasedPsiElement<S> {}
