/*
 * Resolves a name inside a Puppet resource declaration or resource override to the parameters of
 * the class that the resource names, and offers those parameters for completion. Both paths first
 * climb to the enclosing resource element, find the class-name reference on its title or on its
 * single referenced instance, and take the first class definition it resolves to. They then walk
 * that class's stub-based VAR_WRAPPER children and keep those that are parameters.
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.completion.PuppetLookupElements;
import com.intellij.lang.puppet.psi.PuppetDataType;
import com.intellij.lang.puppet.psi.PuppetResourceOverride;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetResourceReferenceInstance;
import com.intellij.lang.puppet.psi.impl.PuppetClassDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceElement;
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
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The range covers the whole name from offset 0, so the name is assumed to start at the beginning
 * of the element.
 */
public class PuppetClassParamReference extends PsiPolyVariantReferenceBase<PsiElement> implements PsiPolyVariantReference {
	@NotNull
	private final String myName;

	public PuppetClassParamReference(@NotNull PsiElement element, @NotNull String name) {
		super(element, TextRange.allOf(name));
		myName = name;
	}

	@Override
	@NotNull
	public ResolveResult[] multiResolve(boolean incompleteCode) {
		// With no resolvable class there are no results, rather than a failure.
		final PuppetClassDefinition definition = findClassDefinition(getElement());
		if(definition == null) {
			return ResolveResult.EMPTY_ARRAY;
		}

		final List<ResolveResult> variants = new ArrayList<ResolveResult>();

		// The processor always returns true, so every parameter with a matching name is collected,
		// and more than one result is possible.
		Processor<PuppetStubBasedPsiElement> collectProcessor = new Processor<PuppetStubBasedPsiElement>() {
			@Override
			public boolean process(PuppetStubBasedPsiElement element) {
				// The cast assumes every VAR_WRAPPER child is a PuppetVariable; any other element
				// would throw ClassCastException.
				PuppetVariable variable = (PuppetVariable) element;
				if(variable.isParameter() && myName.equals(variable.getName())) {
					variants.add(new PsiElementResolveResult(variable));
				}
				return true;
			}
		};

		PuppetResolveUtil.processStubBasedChildren(definition, TokenSet.create(PuppetTokenTypes.VAR_WRAPPER), collectProcessor);

        return ArrayUtil.toObjectArray(variants, ResolveResult.class);
	}

	@NotNull
	public List<LookupElement> getVariantsAsList() {
		final PuppetClassDefinition definition = findClassDefinition(getElement());
		if(definition == null) {
			return Collections.emptyList();
		}

		final List<LookupElementBuilder> result = new ArrayList<LookupElementBuilder>();
		Processor<PuppetStubBasedPsiElement> collectProcessor = new Processor<PuppetStubBasedPsiElement>() {
			@Override
			public boolean process(PuppetStubBasedPsiElement element) {
				PuppetVariable variable = (PuppetVariable) element;
				// Unlike resolution, completion takes every parameter regardless of name.
				if(variable.isParameter()) {
					result.add(PuppetLookupElements.forVariable(variable));
				}
				return true;
			}
		};

		PuppetResolveUtil.processStubBasedChildren(definition, TokenSet.create(PuppetTokenTypes.VAR_WRAPPER), collectProcessor);

		// Each suggestion gets an insert handler for "=>", so accepting a parameter name also
		// places the arrow for its value.
		return ContainerUtil.map(result, new Function<LookupElementBuilder, LookupElement>() {
			@Override
			public LookupElement fun(LookupElementBuilder element) {
				return PuppetLookupElements.addStringInsertHandler(element, "=>", true);
			}
		});
	}

	@NotNull
	public Object[] getVariants() {
		return ArrayUtil.toObjectArray(getVariantsAsList());
	}

	@Nullable
	private static PuppetClassDefinition findClassDefinition(@NotNull PsiElement element) {
		PuppetClassNameReference classReference = findClassReference(element);
		if (classReference != null) {
			// Only the first result that is a class definition is used; results of any other kind
			// are skipped.
			for (ResolveResult rr : classReference.multiResolve(false)) {
				PsiElement resolved = rr.getElement();
				if (resolved instanceof PuppetClassDefinition) {
					return (PuppetClassDefinition) resolved;
				}
			}
		}
		return null;
	}

	@Nullable
	private static PuppetClassNameReference findClassReference(@NotNull PsiElement element) {
		// The search stops at the nearest ancestor of either type.
		Class[] targetClasses = { PuppetResourceInstanceElement.class, PuppetResourceOverride.class }; //a resource element or a resource override

		PsiElement parent = PsiTreeUtil.getParentOfType(element, targetClasses);
		if (parent == null) {
			return null;
		}

		PsiElement elementWithReference;
		if (parent instanceof PuppetResourceInstanceElement) {
			elementWithReference = ((PuppetResourceInstanceElement) parent).getNameIdentifier();
		} else {
			List<PuppetResourceReferenceInstance> referenceInstances = getResourceReferenceInstancesList((PuppetResourceOverride) parent);

			// An override must name exactly one instance. With, say, two instances the target
			// class is ambiguous and null is returned; an empty list also ends here.
			if (referenceInstances.size() != 1) {
				return null;
			}
			elementWithReference = referenceInstances.get(0);
		}

		if (elementWithReference == null) {
			return null;
		}

		// the references are held by the parent of the first leaf
		elementWithReference = PsiTreeUtil.getDeepestFirst(elementWithReference).getParent();

		PsiReference foundReference = null;

		for (PsiReference reference : elementWithReference.getReferences()) {
			if (!(reference instanceof PuppetClassNameReference)) {
				continue;
			}

			// When several class-name references exist, the one starting latest wins. With
			// references starting at offsets 0 and 5, the one at 5 is kept.
			if (foundReference == null || (reference.getRangeInElement().getStartOffset() > foundReference.getRangeInElement().getStartOffset())) {
				foundReference = reference;
			}
		}

		return (PuppetClassNameReference) foundReference;
	}

	@NotNull
	private static List<PuppetResourceReferenceInstance> getResourceReferenceInstancesList(PuppetResourceOverride resourceOverride) {
		// A resource reference is preferred; the data-type form is used only when it is absent.
		PuppetResourceReference resourceReference = resourceOverride.getResourceReference();
		if (resourceReference != null) {
			return resourceReference.getResourceReferenceInstanceList();
		}
		PuppetDataType dataType = resourceOverride.getDataType();
		if (dataType != null) {
			return dataType.getResourceReferenceInstanceList();
		}

		return Collections.emptyList();
	}
}
