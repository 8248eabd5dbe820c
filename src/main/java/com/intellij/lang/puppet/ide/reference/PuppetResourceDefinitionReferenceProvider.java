/*
 * Supplies references for qualified Puppet names, except inside a parameter's data type, where it
 * returns none. The base class splits a name into its "::"-separated parts and calls
 * getReferencesForQualifiedPart once per part, passing the lower-cased path before that part. This
 * class answers each call with a class-name reference for every part except the last, plus a
 * resource-definition reference for every part. A name equal to "class" gets no references at all.
 */
package com.intellij.lang.puppet.ide.reference;

import com.intellij.lang.puppet.psi.PuppetArgument;
import com.intellij.lang.puppet.psi.PuppetClassRef;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.references.PuppetClassNameReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceDefinitionReference;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceDefinitionReferenceProvider extends QualifiedPsiReferenceProvider {
    @NotNull
    @Override
    public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
        // The data-type check runs before any splitting, so no part of a type such as
        // Array[String] gets a reference.
        return isInParameterType(element) ? PsiReference.EMPTY_ARRAY : super.getReferencesByElement(element, context);
    }

    /**
     * Whether element lies in the data type of a parameter (`Array[String] $x`), which names no
     * resource type or title.
     */
    public static boolean isInParameterType(@NotNull PsiElement element) {
        // Only the nearest enclosing PuppetArgument is checked; an element outside any argument,
        // or in an argument with no data type, gives false.
        PuppetArgument argument = PsiTreeUtil.getParentOfType(element, PuppetArgument.class);
        PsiElement dataType = argument == null ? null : argument.getDataType();
        // the data type comes first in the argument
        return dataType != null && element.getTextRange().getStartOffset() < dataType.getTextRange().getEndOffset();
    }

    @Override
    protected List<? extends PsiReference> getReferencesForQualifiedPart(PuppetQualifiedNamedElement element,
                                                                         int pathComponentIndex,
                                                                         int pathComponentsNumber,
                                                                         TextRange range,
                                                                         String subPath) {
        // The match is exact and case-sensitive: only the name "class" is skipped.
        if ("class".equals(element.getName())) {
            return ContainerUtil.emptyList();
        }

        // Both references receive this flag, so each knows whether it came from a class reference.
        boolean classRef = element instanceof PuppetClassRef;

        List<PsiReference> result = new ArrayList<>();

        // For "a::b::c" the count is 3, so parts 0 and 1 get a class-name reference and a
        // resource-definition reference, while part 2 gets only the latter.
        if (pathComponentIndex + 1 < pathComponentsNumber) {
            result.add(new PuppetClassNameReference(element, range, subPath, classRef));
        }

        result.add(new PuppetResourceDefinitionReference(element, range, subPath, classRef));

        return result;
    }
}
