/*
 * Resolves a Puppet variable reference to its declarations and offers completion variants for it.
 * Resolution takes every stub-index symbol with the same name, then walks the scope roots that
 * processRootsByPuppetScopingRules supplies, keeping the candidates that belong to each scope.
 * Completion walks the same roots, collecting variable declarations. The namespace prefix given at
 * construction shapes both walks and the textual-search key. References with no prefix or the bare
 * "::" prefix also draw on external facts.
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.completion.PuppetLookupElements;
import com.intellij.lang.puppet.ide.libraries.PuppetLibraryUtil;
import com.intellij.lang.puppet.ide.navigation.plugins.facts.PuppetFactsIndex;
import com.intellij.lang.puppet.psi.impl.PuppetResourceDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveResult;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveUtil;
import com.intellij.lang.puppet.psi.resolve.PuppetScopeUtil;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetSymbolStubsIndex;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetTextSearchIndex;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetVarReference extends PuppetPolyVariantReferenceBase<PuppetVariable> {

	/**
	 * Namespace prefix of the reference; null when none was given.
	 */
	@Nullable
	private String myQualifiedPath;

	public PuppetVarReference(@NotNull final PuppetVariable element, final TextRange textRange,
							  @Nullable final String namespacePath) {
		super(element, textRange, PuppetTextSearchIndex.Types.VARIABLE);

		// An empty prefix is stored as null, so the field has one form for "no namespace".
		if (namespacePath == null || namespacePath.isEmpty()) {
			myQualifiedPath = null;
		} else {
			myQualifiedPath = namespacePath;
		}
	}

	@NotNull
	@Override
	protected String getKeyForTextualSearch() {
		// Joins the prefix with the reference text, so a qualified reference is searched under its
		// full path.
		return PuppetResolveUtil.concatQualifiedPathAndName(myQualifiedPath, getCanonicalText());
	}

	@Override
	public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
		return getElement().setName(newElementName, getRangeInElement());
	}

	@Nullable
	public PsiElement resolve() {
		ResolveResult[] results = multiResolve(false);
		if (results.length == 0) {
			return null;
		}

		// Several hits with a textual first hit are treated as ambiguous and yield null; a single
		// textual hit, or a non-textual first hit, resolves to results[0].
		if (results.length > 1 && results[0] instanceof PuppetResolveResult && ((PuppetResolveResult) results[0]).isTextual()) {
			return null;
		}

		return results[0].getElement();

	}

	@NotNull
	public Object[] getVariants() {
		final Collection<LookupElement> result = new ArrayList<LookupElement>();

		// getOriginalFile maps a completion copy back to the real file, which serves as the
		// fallback root below.
		final PsiFile containingFile = getElement().getContainingFile().getOriginalFile();
		result.addAll(PuppetResolveUtil.suggestModulePaths(getElement(), myQualifiedPath, TokenSet.EMPTY));

		Processor<PsiElement> rootProcessor = new Processor<PsiElement>() {
			public boolean process(PsiElement element) {
				// A null root from the scope walk stands for the file itself.
				if (element == null) {
					element = containingFile;
				}

				PuppetResolveUtil.processStubBasedChildren(element, TokenSet.create(PuppetTokenTypes.VAR_WRAPPER), new Processor<PuppetStubBasedPsiElement>() {
					@Override
					public boolean process(PuppetStubBasedPsiElement element) {
						if (isDeclaration(element)) {
							// The variable being completed is skipped, so it never suggests
							// itself.
							if (element != PuppetVarReference.this.getElement()) {
								String name = ((PuppetVariable) element).getName();
								if (name == null) {
									// A declaration without a name is skipped; the walk goes on.
									return true;
								}

								result.add(PuppetLookupElements.forVariable(((PuppetVariable) element)));
							}
						}
						// need to continue enum fetching
						return true;
					}
				});

				// Resource definitions also offer the project's metaparameters.
				if (element instanceof PuppetResourceDefinition) {
					for (PuppetVariable metaparameter : PuppetResolveUtil.getMetaparameters(element.getProject())) {
						result.add(PuppetLookupElements.forVariable(metaparameter));
					}
				}

				// need to continue enum fetching
				return true;
			}
		};
		PuppetResolveUtil.processRootsByPuppetScopingRules(getElement(), myQualifiedPath, rootProcessor);

		// Unqualified or top-scope references also get the types stubs file as an extra root, plus
		// every external fact.
		if (StringUtil.isEmpty(myQualifiedPath) || "::".equals(myQualifiedPath)) {
			rootProcessor.process(PuppetLibraryUtil.getPuppetTypesStubsFile(getElement().getProject()));

			result.addAll(ContainerUtil.map(PuppetFactsIndex.getAllEntries(getElement().getProject()), new Function<Pair<String, PsiElement>, LookupElement>() {
				@Override
				public LookupElement fun(Pair<String, PsiElement> entry) {
					return PuppetLookupElements.forExternalFact(entry.getFirst(), entry.getSecond());
				}
			}));
		}
		return ArrayUtil.toObjectArray(result);
	}

	@NotNull
	protected List<? extends PsiElement> findMultiResolveElements() {
		Project project = getElement().getProject();
		// Candidates are looked up by the bare reference text across the whole scope, so they
		// include same-named symbols from any namespace until scope filtering.
		final Collection<PuppetStubBasedPsiElement> elements = StubIndex.getElements(PuppetSymbolStubsIndex.KEY, getCanonicalText(), project,
				GlobalSearchScope.allScope(project), PuppetStubBasedPsiElement.class);

		final List<PsiElement> result = new ArrayList<PsiElement>();
		// Records visited scopes; seeing a scope again returns false, which stops the walk.
		final Set<PuppetScopeUtil.PuppetScope> filteredScopes = new HashSet<PuppetScopeUtil.PuppetScope>();

		Processor<PsiElement> variableFilter = new Processor<PsiElement>() {
			@Override
			@SuppressWarnings("unchecked")
			public boolean process(PsiElement element) {
				PuppetScopeUtil.PuppetScope scope = PuppetScopeUtil.PuppetScope.getElementScope(element, true);
				if (filteredScopes.contains(scope)) {
					return false;
				}
				filteredScopes.add(scope);
				// Narrows the global candidates to those that belong to the current scope.
				List<PuppetStubBasedPsiElement> elementsInScope = PuppetScopeUtil.getElementsWithScope(elements, scope);

				// what we found?
				if (element == null) { // variable in scope
					// For the file-level root, candidates are filtered and ordered relative to the
					// containing file, then facts in that scope are appended.
					result.addAll(PuppetResolveUtil.filterAndSortByFiles(elementsInScope, getElement().getContainingFile()));
					// getting facts
					result.addAll(ContainerUtil.filter(elementsInScope, new Condition<PuppetStubBasedPsiElement>() {
						@Override
						public boolean value(PuppetStubBasedPsiElement element) {
							return element instanceof PuppetVariable && ((PuppetVariable) element).isFact();
						}
					}));
				} else {
					// Any other root contributes all its candidates unchanged.
					result.addAll(elementsInScope);
				}

				// getting metadata params
				if (element instanceof PuppetResourceDefinition) {
					// Metaparameters are taken from the whole candidate set, not only the current
					// scope.
					result.addAll(ContainerUtil.filter(elements, new Condition<PuppetStubBasedPsiElement>() {
						@Override
						public boolean value(PuppetStubBasedPsiElement element) {
							return element instanceof PuppetVariable && ((PuppetVariable) element).isMetaparameter();
						}
					}));
				}
				// need to continue enum fetching
				return true;
			}
		};

		// The reference itself is dropped before scope filtering; if it is a declaration it is
		// re-added after the walk, so scoped matches come first.
		elements.remove(getElement());
		PuppetResolveUtil.processRootsByPuppetScopingRules(getElement(), myQualifiedPath, variableFilter);

		if (isDeclaration(getElement())) {
			result.add(getElement());
		}

		if (StringUtil.isEmpty(myQualifiedPath) || "::".equals(myQualifiedPath)) {
			// Integer.MAX_VALUE puts no cap on how many fact entries are returned.
			result.addAll(PuppetFactsIndex.findElementsByKey(getCanonicalText(), project, Integer.MAX_VALUE));
		}

		return result;
	}

	public boolean isReferenceTo(PsiElement element) {
		// Recomputes the full candidate list on every call and compares by PSI equivalence rather
		// than identity.
		for (PsiElement referenceElement : findMultiResolveElements()) {
			if (getElement().getManager().areElementsEquivalent(referenceElement, element)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isDeclaration(@NotNull PsiElement element) {
		return element instanceof PuppetVariable && ((PuppetVariable) element).isDeclaration();
	}

	@Override
	@NotNull
	protected Collection getMultiResolveElements() {
		// Gives the base class the same list as findMultiResolveElements.
		return findMultiResolveElements();
	}
}
