/*
 * Base PSI element for a Puppet definition whose name is held in a CLASSNAME child node. The name
 * is read from the stub when one is loaded, so indexed lookups need no AST, and from the tree
 * otherwise. getNameIdentifier finds the name leaf under the CLASSNAME holder, and getShortName
 * keeps only the last qualified part of it. setName parses a throwaway define snippet to build a
 * new name leaf and swaps it into that same holder.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.PuppetScopeHolder;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElementBase;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceOrClassDefinitionStub;
import com.intellij.lang.puppet.util.PuppetElementFactory;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PuppetResourceOrClassDefinition<S extends PuppetResourceOrClassDefinitionStub>
        extends PuppetStubBasedPsiElementBase<S>
        implements PuppetNameIdentifierOwner, PuppetScopeHolder<S> {
    /**
     * Both getNameIdentifier and setName look up the name holder by this token type, so changing
     * it moves the read and the rename together.
     */
    private static final IElementType OUR_NAME_TOKEN_TYPE = PuppetTokenTypes.CLASSNAME;


    /**
     * Used when the element is built from a stub, so name reads can skip parsing.
     */
    public PuppetResourceOrClassDefinition(@NotNull S stub, @NotNull IStubElementType nodeType) {
        super(stub, nodeType);
    }

    public PuppetResourceOrClassDefinition(@NotNull ASTNode node) {
        super(node);
    }


    @Override
    public String getName() {
        // The stub's stored name must agree with the identifier text, since callers get one or the
        // other depending on whether a stub is loaded.
        S stub = getStub();

        if (stub != null)
            return stub.getName();

        PsiElement nameIdentifier = getNameIdentifier();
        if (nameIdentifier == null)
            return null;
        return nameIdentifier.getText();
    }

    @Override
    @Nullable
    public PsiElement getNameIdentifier() {
        // The identifier is the first child of the CLASSNAME node, not the node itself, so a
        // holder with no children yields null.
        PsiElement classNameElement = findChildByType(OUR_NAME_TOKEN_TYPE);
        if (classNameElement == null)
            return null;

        return classNameElement.getFirstChild();
    }

    @Nullable
    public String getShortName() {
        PsiElement nameIdentifier = getNameIdentifier();
        if (nameIdentifier == null)
            return null;
        if (!(nameIdentifier instanceof PuppetQualifiedNamedElement))
            return nameIdentifier.getText();

        // Each range applies to the identifier's own text; if the ranges cover apache, mod and ssl
        // in apache::mod::ssl, the last one yields ssl.
        List<TextRange> partRanges = ((PuppetQualifiedNamedElement) nameIdentifier).getQualifiedPartRanges();
        return ContainerUtil.getLastItem(partRanges).substring(nameIdentifier.getText());
    }

    @Override
    public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
        // parse a define template with the new name and take its name leaf
        String expression = "define "+name;
        // The offset is the last character of the name, so the leaf found is the one ending the
        // snippet; for foo the text is define foo, length 10, offset 9.
        PsiElement newName = PuppetElementFactory.createLeafElement(getProject(), expression, expression.length()-1);

        // only replace when the parsed leaf sits inside a class name
        if (OUR_NAME_TOKEN_TYPE.equals(newName.getParent().getNode().getElementType())) {
            PsiElement classNameHolder = findChildByType(OUR_NAME_TOKEN_TYPE);

            if (classNameHolder != null) {
                ASTNode classNameHolderNode = classNameHolder.getNode();
                // Only the first child is swapped, the same node getNameIdentifier returns, so
                // later reads see the new name.
                classNameHolderNode.replaceChild(classNameHolderNode.getFirstChildNode(), newName.getNode());
                return this;
            }
        }

        // Null, not an exception, when the new text does not parse into a class name or this
        // element has no name holder.
        return null;
    }
}
