/*
 * Resolves and completes names of Puppet resource definitions (defined types), which may carry a
 * qualified path and may be written capitalized. Resolution walks the roots chosen by Puppet
 * scoping rules for the full name, then the project's built-in types stubs file, and, for
 * unqualified or top-level names, the Ruby plugin type index. Completion gathers module path
 * suggestions, definitions under each scoped root, and, for unqualified names, the built-in and
 * plugin types. Case is then adjusted to match how the name was written.
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.completion.PuppetLookupElements;
import com.intellij.lang.puppet.ide.libraries.PuppetLibraryUtil;
import com.intellij.lang.puppet.ide.navigation.plugins.ruby.PuppetRubyPluginsIndex;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.impl.PuppetResourceDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveUtil;
import com.intellij.lang.puppet.psi.resolve.PuppetScopeUtil;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetResourceStubsIndex;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetTextSearchIndex;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supports standard scoping rules
 */
public class PuppetResourceDefinitionReference extends PuppetPolyVariantReferenceBase<PsiElement> {
	/**
	 * Not final, because a rename replaces it; it is the lowercase form of the referenced text.
	 */
	@NotNull
	private String myKey;
	/**
	 * Null means unqualified; an empty path is normalized to null by the constructor.
	 */
	@Nullable
	private String myQualifiedPath;
	/**
	 * Decides whether completion results are shown capitalized, matching the written form.
	 */
	private boolean myCapitalized;

	public PuppetResourceDefinitionReference(@NotNull PuppetNameIdentifierOwner element, @NotNull TextRange range, @Nullable String qualifiedPath, boolean capitalized) {
		super(element, range, PuppetTextSearchIndex.Types.RESOURCE_DEF);
		// Decapitalizing lets a written "File" and a declared "file" share the key "file".
		myKey = StringUtil.decapitalize(range.substring(element.getText()));
		if(StringUtil.isEmpty(qualifiedPath)) {
			myQualifiedPath = null;
		} else {
			myQualifiedPath = qualifiedPath;
		}
		myCapitalized = capitalized;
	}

	@NotNull
	@Override
	protected String getKeyForTextualSearch() {
		// The text search key is the qualified path joined to the key, the same full name used for
		// resolution.
		return PuppetResolveUtil.concatQualifiedPathAndName(myQualifiedPath, myKey);
	}

	@Override
	public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
		PsiElement e = getElement();
		if(e instanceof PuppetVariable) {
			// The key is updated before the element is renamed, so later textual searches use the
			// new name.
			myKey = newElementName;
			// Variables receive the reference range so that only that part of their text is
			// replaced.
			return ((PuppetVariable) e).setName(newElementName, getRangeInElement());
		} else if(e instanceof PsiNamedElement) {
			myKey = newElementName;
			return ((PsiNamedElement) e).setName(newElementName);
		} else {
			throw new IncorrectOperationException("unsupported");
		}
	}

	@NotNull
	public Object[] getVariants() {
		return ArrayUtil.toObjectArray(getVariantsAsList());
	}

	@NotNull
	public List<LookupElement> getVariantsAsList() {
		final List<LookupElement> result = new ArrayList<LookupElement>();

		// During completion the element may sit in a copy of the file; getOriginalFile points back
		// to the real one.
		final PsiFile containingFile = getElement().getContainingFile().getOriginalFile();
		result.addAll(PuppetResolveUtil.suggestModulePaths(getElement(), myQualifiedPath, TokenSet.create(PuppetTokenTypes.DEFINITION)));
		Processor<PsiElement> elementProcessor = new Processor<PsiElement>() {
			@Override
			public boolean process(PsiElement element) {
				// a null root stands for the containing file
				if(element == null) {
					element = containingFile;
				}

				PuppetResolveUtil.processStubBasedChildren(element, TokenSet.create(PuppetTokenTypes.DEFINITION), new Processor<PuppetStubBasedPsiElement>() {
					@Override
					public boolean process(PuppetStubBasedPsiElement definition) {
						result.add(PuppetLookupElements.forResourceDefinition((PuppetResourceDefinition) definition));
						return true;
					}
				});
				return true;
			}
		};

		PuppetResolveUtil.processRootsByPuppetScopingRules(getElement(), myQualifiedPath, elementProcessor);

		// Built-in and plugin types live only at top level, so they are offered only when there is
		// no path or the path is "::".
		if(myQualifiedPath == null || myQualifiedPath.equals("::")) {
			Project project = getElement().getProject();
			for(PuppetResourceDefinition definition : getBuiltinDefinitions(project)) {
				result.add(PuppetLookupElements.forResourceDefinition(definition));
			}
			for(Pair<String, PsiElement> pair : PuppetRubyPluginsIndex.getAllEntries(PuppetRubyPluginsIndex.SymbolType.TYPE, project)) {
				// Index entries without an element are skipped.
				if(pair.second != null) {
					result.add(PuppetLookupElements.forResourceDefinition(pair.second, pair.first));
				}
			}
		}

		// Capitalization is applied once, to every collected lookup, including the module path
		// suggestions.
		return PuppetLookupElements.capitalizeLookups(result, myCapitalized);
	}

	@NotNull
	protected List<? extends PsiElement> findMultiResolveElements() {
		final List<PsiElement> result = new ArrayList<PsiElement>();

		Processor<PsiElement> collectProcessor = new Processor<PsiElement>() {
			@Override
			public boolean process(PsiElement element) {
				if(element instanceof PuppetResourceDefinition) {
					result.add(element);
				}
				return true;
			}
		};

		Project project = getElement().getProject();
		String fullName = PuppetResolveUtil.concatQualifiedPathAndName(myQualifiedPath, myKey);
		PsiFile stubsFile = PuppetLibraryUtil.getPuppetTypesStubsFile(project);

		// The full name is passed here, whereas completion passes only the qualified path, because
		// resolution looks for one specific definition.
		PuppetResolveUtil.processRootsByPuppetScopingRules(getElement(), fullName, collectProcessor);

		if(stubsFile != null) {
			// Built-in types are matched by full name inside the stubs file, using its qualified
			// paths as the scope.
			PuppetResolveUtil.processQualifiedPathsAsScope(stubsFile, fullName, collectProcessor);
		}

		if(myQualifiedPath == null || myQualifiedPath.equals("::")) {
			// Plugin types are looked up by the bare key, without any path.
			result.addAll(PuppetRubyPluginsIndex.findElementsByKey(PuppetRubyPluginsIndex.SymbolType.TYPE, myKey, project));
		}

		return result;
	}

	public static List<PuppetStubBasedPsiElement> getMultiResolveInScope(@Nullable PsiElement from, @NotNull String key, @NotNull PsiFile file) {
		// The index stores definitions under a derived key, so the raw name is converted first.
		final String keyInIndex = PuppetResourceStubsIndex.getKeyForDefinition(key);
		Collection<PuppetStubBasedPsiElement> definitions = PuppetResourceStubsIndex.find(keyInIndex, file.getProject(), GlobalSearchScope.fileScope(file));
		// Matches are restricted to one file's index entries, then filtered to those visible from
		// the scope of the given element.
		PuppetScopeUtil.PuppetScope scope = PuppetScopeUtil.PuppetScope.getElementScope(from, true);
		return PuppetScopeUtil.getElementsWithScope(definitions, scope);
	}

	/**
	 * Returns an empty list when the project has no types stubs file.
	 */
	private static List<PuppetResourceDefinition> getBuiltinDefinitions(@NotNull Project project) {
		final List<PuppetResourceDefinition> result = new ArrayList<PuppetResourceDefinition>();

		final PsiFile stubsFile = PuppetLibraryUtil.getPuppetTypesStubsFile(project);
		if(stubsFile == null) {
			return result;
		}

		PuppetResolveUtil.processStubBasedChildren(stubsFile, TokenSet.create(PuppetTokenTypes.DEFINITION), new Processor<PuppetStubBasedPsiElement>() {
			@Override
			public boolean process(PuppetStubBasedPsiElement element) {
				// The entry named "stub__metaparams__" is excluded, so it never appears as a
				// completion choice.
				if("stub__metaparams__".equals(((PuppetResourceDefinition)element).getName())) {
					return true;
				}
				result.add((PuppetResourceDefinition) element);
				return true;
			}
		});

		return result;
	}

	@NotNull
	@Override
	protected Collection getMultiResolveElements() {
		// The abstract base is satisfied by delegating to the typed lookup above.
		return findMultiResolveElements();
	}
}
