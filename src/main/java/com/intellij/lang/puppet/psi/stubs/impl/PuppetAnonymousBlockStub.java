/*
 * Stub for an anonymous block with no data of its own; the constructor only passes the parent and
 * element type to PuppetStubElementBase.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.PuppetAnonymousBlock;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElementBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

public class PuppetAnonymousBlockStub extends PuppetStubElementBase<PuppetAnonymousBlock> {
    protected PuppetAnonymousBlockStub(StubElement parent, IStubElementType elementType) {
        super(parent, elementType);
    }
}
