/*
 * Stub for a node with no data of its own; the constructor only hands the parent and element type
 * to the base stub.
 */
package com.intellij.lang.puppet.psi.stubs.impl;

import com.intellij.lang.puppet.psi.impl.PuppetNode;
import com.intellij.lang.puppet.psi.stubs.PuppetStubElementBase;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

public class PuppetNodeStub extends PuppetStubElementBase<PuppetNode> {
    protected PuppetNodeStub(StubElement parent, IStubElementType elementType) {
        super(parent, elementType);
    }
}
