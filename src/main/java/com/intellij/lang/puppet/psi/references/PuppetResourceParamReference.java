/*
 * Resolves a parameter name in a resource body to the parameter declarations of that resource's
 * type, and lists those parameters for completion. The type is found through the
 * `PuppetResourceDefinitionReference` on the resource name element. Its parameter variables are
 * collected from the first resolved definition, then parameters of Ruby plugin types with the same
 * name are added. Metaparameters serve as a fallback when resolving finds nothing else, but
 * completion always includes them. Every completion item gets an insert handler that adds "=>".
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.completion.PuppetLookupElements;
import com.intellij.lang.puppet.ide.navigation.plugins.PuppetExtFunctionInfo;
import com.intellij.lang.puppet.ide.navigation.plugins.ruby.PuppetRubyPluginsIndex;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.impl.PuppetResourceDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveUtil;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceParamReference extends PsiPolyVariantReferenceBase<PsiElement> implements
        PsiPolyVariantReference {

    @NotNull
    private final PuppetQualifiedNamedElement myResourceNameElement;
    @NotNull
    private final String myName;

    public PuppetResourceParamReference(@NotNull PsiElement element, @NotNull PuppetQualifiedNamedElement resourceNameElement,
            @NotNull String paramName) {
        // The reference covers the whole text of the element, not a sub-range of it.
        super(element, TextRange.allOf(element.getText()));
        myResourceNameElement = resourceNameElement;
        myName = paramName;
    }

    @NotNull
    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        final List<ResolveResult> variants = new ArrayList<ResolveResult>();

        // Casts each element to `PuppetVariable` without a check, so it is fed only `VAR_WRAPPER`
        // children and metaparameters. Returning true keeps the traversal going after a match, so
        // several declarations with the same name are all collected.
        final Processor<PuppetStubBasedPsiElement> collectProcessor = new Processor<PuppetStubBasedPsiElement>() {
            @Override
            public boolean process(PuppetStubBasedPsiElement element) {
                final PuppetVariable variable = (PuppetVariable) element;
                if (variable.isParameter() && myName.equals(variable.getName())) {
                    variants.add(new PsiElementResolveResult(variable));
                }
                return true;
            }
        };
        final PuppetResourceDefinition definition = getResolvedResourceDefinition();
        if (definition != null) {
            PuppetResolveUtil.processStubBasedChildren(definition, TokenSet.create(PuppetTokenTypes.VAR_WRAPPER), collectProcessor);
        }

        // Plugin results are added even when a definition was found, so user-defined and plugin
        // declarations can appear together.
        variants.addAll(getResultsFromExternalTypes());

        // For example, a parameter name declared by neither the definition nor a plugin type
        // leaves the list empty. Only then are metaparameters checked for the same name.
        if (variants.size() == 0) {
            for (PuppetVariable variable : PuppetResolveUtil.getMetaparameters(getElement().getProject())) {
                collectProcessor.process(variable);
            }
        }

        return ArrayUtil.toObjectArray(variants, ResolveResult.class);
    }

    /**
     * Builds one lookup item for every parameter of every plugin type named like the resource.
     * Each item is paired with the element found at that parameter's recorded offset in the plugin
     * file.
     */
    private Collection<LookupElementBuilder> getVariantsFromExternalTypes() {
        String resourceName = myResourceNameElement.getName();
        // Without a resource name there is no index key to look up, so no plugin parameters are
        // offered.
        if (resourceName == null) {
            return Collections.emptyList();
        }
        Collection<LookupElementBuilder> result = new ArrayList<LookupElementBuilder>();

        List<PuppetExtFunctionInfo> externalTypesWithMyName = PuppetRubyPluginsIndex.getSymbolsByKey(PuppetRubyPluginsIndex.SymbolType.TYPE, resourceName,
                getElement().getProject());
        for (PuppetExtFunctionInfo info : externalTypesWithMyName) {
            for (PuppetExtFunctionInfo.PuppetExtParamInfo paramInfo : info.getParamInfos()) {
                PsiElement referenceElement = PuppetResolveUtil.findElementInFileByUrl(getElement().getProject(),
                        info.getContainingFile(), paramInfo.getOffsetInFile());
                result.add(PuppetLookupElements.forExternalParameter(paramInfo.getParamName(), resourceName, referenceElement));
            }
        }

        return result;
    }

    @NotNull
    private Collection<? extends ResolveResult> getResultsFromExternalTypes() {
        String resourceName = myResourceNameElement.getName();
        if (resourceName == null) {
            return Collections.emptyList();
        }
        Collection<ResolveResult> results = new ArrayList<ResolveResult>();

        List<PuppetExtFunctionInfo> externalTypesWithMyName = PuppetRubyPluginsIndex.getSymbolsByKey(PuppetRubyPluginsIndex.SymbolType.TYPE, resourceName,
                getElement().getProject());
        for (PuppetExtFunctionInfo info : externalTypesWithMyName) {
            for (PuppetExtFunctionInfo.PuppetExtParamInfo paramInfo : info.getParamInfos()) {
                // Within one plugin type only the first parameter with the matching name is
                // considered.
                if (!paramInfo.getParamName().equals(myName)) {
                    continue;
                }
                PsiElement element = PuppetResolveUtil.findElementInFileByUrl(getElement().getProject(), info.getContainingFile(),
                        paramInfo.getOffsetInFile());
                // If no element is found at the recorded offset, the parameter is skipped instead
                // of adding an empty result.
                if (element != null) {
                    results.add(new PsiElementResolveResult(element));
                }
                // Stops at the first matching parameter of this type, even when no element was
                // found. Other types with the same name are still searched.
                break;
            }
        }

        return results;
    }

    @Nullable
    private PuppetResourceDefinition getResolvedResourceDefinition() {
        PsiPolyVariantReference resTypeReference = getResourceDefinitionReference();
        if (resTypeReference == null) {
            return null;
        }
        ResolveResult[] resolveResults = resTypeReference.multiResolve(false);
        if (resolveResults.length == 0) {
            return null;
        }
        // Only the first resolve result is used. If it is not a `PuppetResourceDefinition`, for
        // example a plugin type, there is no definition to search.
        PsiElement resolvedType = resolveResults[0].getElement();
        if (!(resolvedType instanceof PuppetResourceDefinition)) {
            return null;
        }
        return (PuppetResourceDefinition) resolvedType;
    }

    @Nullable
    private PuppetResourceDefinitionReference getResourceDefinitionReference() {
        final TextRange elementRange = myResourceNameElement.getNameRange();
        PsiReference[] references = myResourceNameElement.getReferences();
        for (PsiReference reference : references) {
            // The name element can carry several references. Only a definition reference whose
            // range ends where the name range ends is accepted.
            if (reference instanceof PuppetResourceDefinitionReference && reference.getRangeInElement().getEndOffset() == elementRange.getEndOffset()) {
                return (PuppetResourceDefinitionReference) reference;
            }
        }
        return null;
    }

    @NotNull
    public List<LookupElement> getVariantsAsList() {
        final List<LookupElementBuilder> result = ContainerUtil.newArrayList();
        final Processor<PuppetStubBasedPsiElement> collectProcessor = new Processor<PuppetStubBasedPsiElement>() {
            @Override
            public boolean process(PuppetStubBasedPsiElement element) {
                PuppetVariable variable = (PuppetVariable) element;
                // Completion ignores the typed name and offers every parameter, whereas
                // `multiResolve` filters by `myName`.
                if (variable.isParameter()) {
                    result.add(PuppetLookupElements.forVariable(variable));
                }
                return true;
            }
        };

        final PuppetResourceDefinition definition = getResolvedResourceDefinition();
        if (definition != null) {
            PuppetResolveUtil.processStubBasedChildren(definition, TokenSet.create(PuppetTokenTypes.VAR_WRAPPER), collectProcessor);
        }
        result.addAll(getVariantsFromExternalTypes());

        // Unlike `multiResolve`, metaparameters are always offered here, not only when nothing
        // else was found.
        for (PuppetVariable variable : PuppetResolveUtil.getMetaparameters(getElement().getProject())) {
            collectProcessor.process(variable);
        }

        // Definition parameters come first, then plugin parameters, then metaparameters, matching
        // the order they were added to `result`.
        return ContainerUtil.map(result, new Function<LookupElementBuilder, LookupElement>() {
            @Override
            public LookupElement fun(LookupElementBuilder element) {
                return PuppetLookupElements.addStringInsertHandler(element, "=>", true);
            }
        });
    }

    @NotNull
    @Override
    public Object[] getVariants() {
        // Returns the same decorated items as `getVariantsAsList`, as an object array.
        return ArrayUtil.toObjectArray(getVariantsAsList());
    }
}
