/*
 * PSI element for a Puppet selector expression, routed to visitSelector by the visitor methods.
 * Its accessors cover both the value being tested, through the plain value kinds, and the case
 * list, through getSelectorValuesBody. Each searches only the direct children and returns null
 * when that kind is absent.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetDataType;
import com.intellij.lang.puppet.psi.PuppetFunctionRValue;
import com.intellij.lang.puppet.psi.PuppetHashArrayAccess;
import com.intellij.lang.puppet.psi.PuppetNameWrapper;
import com.intellij.lang.puppet.psi.PuppetQuotedText;
import com.intellij.lang.puppet.psi.PuppetRegexp;
import com.intellij.lang.puppet.psi.PuppetSelectValue;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetSelectorValuesBody;
import com.intellij.lang.puppet.psi.PuppetVarWrapper;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetSelectorImpl extends PuppetPsiCompositeElementImpl implements PuppetSelector {
    public PuppetSelectorImpl(ASTNode node) {
        super(node);
    }

    /**
     * Typed dispatch to the selector hook of a Puppet visitor.
     */
    public void accept(@NotNull PuppetVisitor visitor) {
        visitor.visitSelector(this);
    }

    /**
     * Visitors outside the Puppet hierarchy go to the inherited accept.
     */
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) accept((PuppetVisitor) visitor);
        else super.accept(visitor);
    }

    @Nullable
    public PuppetDataType getDataType() {
        // First direct child of this class or null; every accessor below uses the same first-match
        // rule, so a second child of one type is not reachable here.
        return findChildByClass(PuppetDataType.class);
    }

    @Nullable
    public PuppetFunctionRValue getFunctionRValue() {
        return findChildByClass(PuppetFunctionRValue.class);
    }

    @Nullable
    public PuppetHashArrayAccess getHashArrayAccess() {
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
    public PuppetSelectValue getSelectValue() {
        // Returns a PuppetSelectValue child when one sits directly under the selector, separate
        // from any inside the values body.
        return findChildByClass(PuppetSelectValue.class);
    }

    @Nullable
    public PuppetSelectorValuesBody getSelectorValuesBody() {
        // The values body is the part that holds the selector's cases, so code walking the cases
        // starts here.
        return findChildByClass(PuppetSelectorValuesBody.class);
    }

    @Nullable
    public PuppetVarWrapper getVarWrapper() {
        // As with the other kinds, a missing variable wrapper yields null rather than an
        // exception.
        return findChildByClass(PuppetVarWrapper.class);
    }
}
