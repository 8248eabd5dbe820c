/*
 * PSI element for one value inside a Puppet selector, routed to visitSelectValue by the visitor
 * methods. Its accessors each search the direct children for one possible kind of value and return
 * null when that kind is absent, so callers check each in turn.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetDataType;
import com.intellij.lang.puppet.psi.PuppetFunctionRValue;
import com.intellij.lang.puppet.psi.PuppetHashArrayAccess;
import com.intellij.lang.puppet.psi.PuppetNameWrapper;
import com.intellij.lang.puppet.psi.PuppetQuotedText;
import com.intellij.lang.puppet.psi.PuppetRegexp;
import com.intellij.lang.puppet.psi.PuppetRvalue;
import com.intellij.lang.puppet.psi.PuppetSelectValue;
import com.intellij.lang.puppet.psi.PuppetVarWrapper;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetSelectValueImpl extends PuppetPsiCompositeElementImpl implements PuppetSelectValue {
    public PuppetSelectValueImpl(ASTNode node) {
        super(node);
    }

    /**
     * Typed dispatch to the select-value hook of a Puppet visitor.
     */
    public void accept(@NotNull PuppetVisitor visitor) {
        visitor.visitSelectValue(this);
    }

    /**
     * Any visitor that is not a PuppetVisitor goes to the inherited accept instead.
     */
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) accept((PuppetVisitor) visitor);
        else super.accept(visitor);
    }

    @Nullable
    public PuppetDataType getDataType() {
        // Returns the first direct child of this class or null; the other accessors follow the
        // same rule.
        return findChildByClass(PuppetDataType.class);
    }

    @Nullable
    public PuppetFunctionRValue getFunctionRValue() {
        return findChildByClass(PuppetFunctionRValue.class);
    }

    @Nullable
    public PuppetHashArrayAccess getHashArrayAccess() {
        // Uses the singular PuppetHashArrayAccess, a different type from the plural one on the
        // rvalue element.
        return findChildByClass(PuppetHashArrayAccess.class);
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
    public PuppetRvalue getRvalue() {
        // A nested rvalue child is also possible, giving a further set of accessors through
        // PuppetRvalue.
        return findChildByClass(PuppetRvalue.class);
    }

    @Nullable
    public PuppetVarWrapper getVarWrapper() {
        return findChildByClass(PuppetVarWrapper.class);
    }
}
