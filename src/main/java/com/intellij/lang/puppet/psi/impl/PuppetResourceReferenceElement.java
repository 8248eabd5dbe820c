/*
 * Base PSI element for a Puppet resource reference, backed by PuppetResourceReferenceStub. The
 * name comes from the stub or, without one, from the first PuppetNameIdentifierOwner reached by
 * descending through nodes that have exactly one child. The type comes from the stub or from the
 * name of the parent's first child. Renaming is delegated to that same inner owner.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElementBase;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceReferenceStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PuppetResourceReferenceElement extends PuppetStubBasedPsiElementBase<PuppetResourceReferenceStub> implements PuppetNameIdentifierOwner {
    public PuppetResourceReferenceElement(@NotNull PuppetResourceReferenceStub stub, @NotNull IStubElementType nodeType) {
        super(stub, nodeType);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public PuppetResourceReferenceElement(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    @Nullable
    public PuppetNameIdentifierOwner getNameIdentifier() {
        PsiElement result = this;

        // Descends while each node has exactly one child; a leaf or a node with several children
        // ends the search with null.
        while (true) {
            final PsiElement firstChild = result.getFirstChild();
            if (firstChild == null) {
                return null;
            }

            final PsiElement lastChild = result.getLastChild();
            if (!firstChild.isEquivalentTo(lastChild)) {
                return null;
            }

            // The step down happens before the type check, so this element, itself a name owner,
            // is never returned and the loop cannot return itself.
            result = firstChild;

            if (result instanceof PuppetNameIdentifierOwner) {
                return (PuppetNameIdentifierOwner) result;
            }
        }
    }

    @Override
    public String getName() {
        PuppetResourceReferenceStub stub = getStub();

        if (stub != null) {
            return stub.getName();
        }

        // Without a stub the name is whatever the inner owner reports, which may be null.
        PuppetNameIdentifierOwner nameIdentifierOwner = getNameIdentifier();

        if (nameIdentifierOwner == null) {
            return null;
        }

        return nameIdentifierOwner.getName();
    }

    @NotNull
    public String getType() {
        PuppetResourceReferenceStub stub = getStub();

        if (stub != null) {
            return stub.getType();
        }

        // Without a stub the type is the name of the first child of the parent, which the asserts
        // expect to be a class reference or name wrapper.
        PsiElement resourceRef = getParent();
        assert resourceRef != null : "how could we get us?";
        PsiElement resourceTypeHolder = resourceRef.getFirstChild();
        assert resourceTypeHolder instanceof PuppetNameIdentifierOwner : "only classRef | nameWrapper";

        String result = ((PuppetNameIdentifierOwner) resourceTypeHolder).getName();
        // Thrown even when assertions are disabled, so the NotNull contract holds in every run.
        if (result == null) {
            throw new AssertionError("Could not instantiate classRef or nameWrapper with empty name");
        }

        return result;
    }

    @Override
    public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
        PuppetNameIdentifierOwner nameIdentifierOwner = getNameIdentifier();

        if (nameIdentifierOwner == null) {
            // Raised when no single-child chain leads to a name owner, because there is nothing to
            // rename.
            throw new IncorrectOperationException("no good nameIdentifier so cant rename");
        }

        nameIdentifierOwner.setName(name);
        // Returns this element rather than whatever the inner setName returned.
        return this;
    }
}
