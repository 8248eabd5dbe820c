/*
 * PSI element for a Puppet rvalue expression, the right-hand side of an assignment or argument.
 * Visitor calls are routed to visitRvalue, and one accessor for each kind of child it can hold
 * searches the direct children for that type. Callers test the accessors one by one and use
 * whichever returns a value.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetDataType;
import com.intellij.lang.puppet.psi.PuppetFunctionRValue;
import com.intellij.lang.puppet.psi.PuppetHashArrayAccesses;
import com.intellij.lang.puppet.psi.PuppetHeredocExpression;
import com.intellij.lang.puppet.psi.PuppetNameWrapper;
import com.intellij.lang.puppet.psi.PuppetQuotedText;
import com.intellij.lang.puppet.psi.PuppetRegexp;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetRvalue;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetVarWrapper;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetRvalueImpl extends PuppetExpressionImpl implements PuppetRvalue {
    public PuppetRvalueImpl(ASTNode node) {
        super(node);
    }

    /**
     * Typed dispatch, so Puppet visitors can handle rvalues without casting.
     */
    public void accept(@NotNull PuppetVisitor visitor) {
        visitor.visitRvalue(this);
    }

    /**
     * Generic visitors that are not Puppet visitors fall back to the inherited handling instead of
     * the rvalue hook.
     */
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) accept((PuppetVisitor) visitor);
        else super.accept(visitor);
    }

    @Nullable
    public PuppetArray getArray() {
        // Each accessor returns the first direct child of the requested class, or null when there
        // is none; nested descendants are not searched.
        return findChildByClass(PuppetArray.class);
    }

    @Nullable
    public PuppetDataType getDataType() {
        return findChildByClass(PuppetDataType.class);
    }

    @Nullable
    public PuppetFunctionRValue getFunctionRValue() {
        return findChildByClass(PuppetFunctionRValue.class);
    }

    @Nullable
    public PuppetHashArrayAccesses getHashArrayAccesses() {
        // This one uses the plural PuppetHashArrayAccesses type, unlike the select value and
        // selector elements, which use the singular one.
        return findChildByClass(PuppetHashArrayAccesses.class);
    }

    @Nullable
    public PuppetHeredocExpression getHeredocExpression() {
        return findChildByClass(PuppetHeredocExpression.class);
    }

    @Nullable
    public PuppetNameWrapper getNameWrapper() {
        return findChildByClass(PuppetNameWrapper.class);
    }

    @Nullable
    public PuppetQuotedText getQuotedText() {
        return findChildByClass(PuppetQuotedText.class);
    }

    @Nullable
    public PuppetRegexp getRegexp() {
        return findChildByClass(PuppetRegexp.class);
    }

    @Nullable
    public PuppetResourceReference getResourceReference() {
        // Resource references are rvalue children here but are not exposed by the select value or
        // selector elements.
        return findChildByClass(PuppetResourceReference.class);
    }

    @Nullable
    public PuppetSelector getSelector() {
        return findChildByClass(PuppetSelector.class);
    }

    @Nullable
    public PuppetVarWrapper getVarWrapper() {
        // Variables appear wrapped in a PuppetVarWrapper child, so this returns the wrapper rather
        // than a bare token.
        return findChildByClass(PuppetVarWrapper.class);
    }
}
