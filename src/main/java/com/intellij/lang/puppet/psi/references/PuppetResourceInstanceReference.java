/*
 * Resolves a Puppet name to the resource instances held in a stub index, using a key built from
 * the stored resource type and the name. The constructor fixes the name and type once, and
 * `multiResolve` builds the index key from them on each call. A rename updates the stored name
 * before renaming the element, so later lookups use the new name. `resolve` succeeds only when
 * exactly one indexed element matches. Completion offers every key the index holds for the type.
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceElement;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetResourceStubsIndex;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceInstanceReference extends PsiReferenceBase<PsiElement> implements PsiPolyVariantReference {

    /**
     * Name part of the index key. It is null when the element has no name, and then `multiResolve`
     * returns an empty result.
     */
    @Nullable
    private String myKey;

    @NotNull
    private String myType;

    public PuppetResourceInstanceReference(PuppetNameIdentifierOwner element, TextRange range, @NotNull String type) {
        super(element, range);
        // For a variable the full element text is used as the key, not the value of `getName`.
        if (element instanceof PuppetVariable) {
            myKey = element.getText();
        } else {
            myKey = element.getName();
        }
        myType = type;
    }

    @Override
    public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
        // Renaming works only on named elements. A resource instance also needs a name identifier
        // that is itself a name owner, otherwise the rename is refused.
        if (getElement() instanceof PsiNamedElement) {
            if (getElement() instanceof PuppetResourceInstanceElement) {
                final PsiElement nameIdentifier = ((PuppetResourceInstanceElement) getElement()).getNameIdentifier();
                if (!(nameIdentifier instanceof PuppetNameIdentifierOwner)) {
                    throw new IncorrectOperationException("unsupported");
                }
            }

            // The key changes before `setName`, so any later resolve searches under the new name.
            myKey = newElementName;
            return ((PsiNamedElement) getElement()).setName(newElementName);
        } else {
            throw new IncorrectOperationException("unsupported");
        }
    }

    @NotNull
    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        if (myKey == null) {
            return ResolveResult.EMPTY_ARRAY;
        }
        final List<ResolveResult> variants = new ArrayList<ResolveResult>();
        // The type and name together form the index key, so the same name under another resource
        // type does not match.
        String key = PuppetResourceStubsIndex.getKeyForInstance(myType, myKey);
        // The search covers the whole project scope, libraries included, not just the current file
        // or module.
        Collection<? extends PsiElement> elements = PuppetResourceStubsIndex.find(key, getElement().getProject(), GlobalSearchScope.allScope(getElement().getProject()));
        for (PsiElement element : elements) {
            variants.add(new PsiElementResolveResult(element));
        }
        return variants.toArray(new ResolveResult[variants.size()]);
    }

    @Nullable
    @Override
    public PsiElement resolve() {
        final ResolveResult[] result = multiResolve(false);
        // No match or several matches both give null; callers that need every target must use
        // `multiResolve`.
        return result.length == 1 ? result[0].getElement() : null;
    }

    @NotNull
    @Override
    public Object[] getVariants() {
        return ArrayUtil.toStringArray(PuppetResourceStubsIndex.getKeysForType(myType, getElement().getProject()));
    }
}
