/*
 * Resolves a Puppet class name written in an element to class definitions, and offers class
 * completions. The reference text, with its first letter lowered, becomes `myKey`. A non-empty
 * qualified path is kept beside it and narrows both resolution and completion through
 * `PuppetResolveUtil` scoping rules. Resolution collects `PuppetClassDefinition` matches into a
 * set. Completion adds module path suggestions, then every host-class child of each scoping root,
 * and capitalizes the results when the reference was written capitalized. Renaming updates `myKey`
 * and rewrites the element text. The static helper finds classes by name within one file and
 * filters them by scope.
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.completion.PuppetLookupElements;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.impl.PuppetClassDefinition;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveUtil;
import com.intellij.lang.puppet.psi.resolve.PuppetScopeUtil;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetClassStubsIndex;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetTextSearchIndex;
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
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetClassNameReference extends PuppetPolyVariantReferenceBase<PsiElement> {
  /**
   * Example: reference text `Nginx` gives key `nginx`; only the first character is lowered. Rename
   * overwrites the key with the new name as given.
   */
  @NotNull
  private String myKey;

  /**
   * Normalized so that an empty string and null both mean "no path".
   */
  @Nullable
  private String myQualifiedPath;
  /**
   * Records whether the reference was written capitalized, so completion lookups match that style.
   */
  private boolean myCapitalized;

  public PuppetClassNameReference(@NotNull final PuppetNameIdentifierOwner element, @NotNull final TextRange range, @Nullable String qualifiedPath, boolean capitalized) {
    // Registers the reference for textual search under the class category.
    super(element, range, PuppetTextSearchIndex.Types.CLASS);
    if (element == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "element", "com/intellij/lang/puppet/psi/references/PuppetClassNameReference", "<init>"));
    }
    if (range == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "range", "com/intellij/lang/puppet/psi/references/PuppetClassNameReference", "<init>"));
    }
    // `getCanonicalText` relies on the element and range that `super` has already stored, so this
    // line must follow the superclass call.
    myKey = StringUtil.decapitalize(getCanonicalText());

    if (!StringUtil.isEmpty(qualifiedPath)) {
      myQualifiedPath = qualifiedPath;
    } else {
      myQualifiedPath = null;
    }
    myCapitalized = capitalized;
  }

  @Override
  @NotNull
  protected String getKeyForTextualSearch() {
    // The textual-search key combines the optional path with the lowered name, which is the same
    // full name `getMultiResolveElements` resolves.
    return PuppetResolveUtil.concatQualifiedPathAndName(myQualifiedPath, myKey);
  }

  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    PsiElement element = getElement();

    if (element instanceof PuppetQualifiedNamedElement) {
      // The key is updated before the text changes so that later resolution of this reference
      // object uses the new name.
      myKey = newElementName;
      // the new name is the class's full name: it replaces this part and the path before it
      TextRange first = ((PuppetQualifiedNamedElement)element).getQualifiedPartRanges().get(0);
      return ((PuppetQualifiedNamedElement)element).setName(newElementName, new TextRange(first.getStartOffset(), getRangeInElement().getEndOffset()));
    }
    else if (element instanceof PsiNamedElement) {
      myKey = newElementName;
      // A plain named element takes the new name as a whole, with no range adjustment.
      return ((PsiNamedElement)element).setName(newElementName);
    }

    // Any other element type cannot be renamed through this reference.
    throw new IncorrectOperationException("unsupported");
  }

  @NotNull
  public Object[] getVariants() {
    return ArrayUtil.toObjectArray(getVariantsAsList());
  }

  @NotNull
  public List<LookupElement> getVariantsAsList() {
    final List<LookupElement> result = new ArrayList<>();

    // Completion may run on a copy of the file, so the original file is used as the fallback root
    // below.
    final PsiFile containingFile = getElement().getContainingFile().getOriginalFile();

    // Module path suggestions come first and use only the qualified path, not the partly typed
    // name.
    result.addAll(PuppetResolveUtil.suggestModulePaths(getElement(), myQualifiedPath, TokenSet.create(PuppetTokenTypes.HOST_CLASS)));

    Processor<PsiElement> elementProcessor = new Processor<PsiElement>() {
      public boolean process(PsiElement element) {
        if (element == null) {
          // A null root from the scoping walk stands for the current file itself.
          element = containingFile;
        }
        PuppetResolveUtil.processStubBasedChildren(element, TokenSet.create(PuppetTokenTypes.HOST_CLASS), new Processor<PuppetStubBasedPsiElement>() {
          @Override
          public boolean process(PuppetStubBasedPsiElement definition) {
            // The cast assumes every stub child of type `HOST_CLASS` is a `PuppetClassDefinition`.
            result.add(PuppetLookupElements.forClass((PuppetClassDefinition)definition));
            return true;
          }
        });
        // Returning true keeps the scoping walk going, so every root contributes.
        return true;
      }
    };
    PuppetResolveUtil.processRootsByPuppetScopingRules(getElement(), myQualifiedPath, elementProcessor);

    return PuppetLookupElements.capitalizeLookups(result, myCapitalized);
  }

  @NotNull
  protected Collection<? extends PsiElement> getMultiResolveElements() {
    // A set keeps a definition reached from several roots from appearing twice.
    final Set<PuppetClassDefinition> result = new HashSet<PuppetClassDefinition>();

    final Processor<PsiElement> collectProcessor = new Processor<PsiElement>() {
      @Override
      public boolean process(PsiElement definition) {

        // Roots that are not class definitions are ignored rather than failing.
        if (definition instanceof PuppetClassDefinition) {
          result.add((PuppetClassDefinition)definition);
        }

        return true;
      }
    };

    String fullName = PuppetResolveUtil.concatQualifiedPathAndName(myQualifiedPath, myKey);
    // Unlike completion, resolution passes the full qualified name, so only roots matching that
    // name reach the processor.
    PuppetResolveUtil.processRootsByPuppetScopingRules(getElement(), fullName, collectProcessor);

    // The list order follows the hash set and is not meaningful.
    return ContainerUtil.newArrayList(result);
  }

  public static List<PuppetClassDefinition> getMultiResolveInScope(@Nullable PsiElement from, @NotNull String key, @NotNull PsiFile file) {
    if (key == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "key", "com/intellij/lang/puppet/psi/references/PuppetClassNameReference", "getMultiResolveInScope"));
    }
    if (file == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "file", "com/intellij/lang/puppet/psi/references/PuppetClassNameReference", "getMultiResolveInScope"));
    }
    boolean isFromClass = from instanceof PuppetClassDefinition;

    // The index lookup is limited to the given file through `fileScope`.
    Collection<PuppetClassDefinition> definitions = PuppetClassStubsIndex.find(key, file.getProject(), GlobalSearchScope.fileScope(file));

    if (from != null && isFromClass) {
      // When the search starts from a class, that class is dropped, so a class never resolves to
      // itself.
      definitions.remove(from);
    }
    
    PuppetScopeUtil.PuppetScope scope = PuppetScopeUtil.PuppetScope.getElementScope(from, true);
    
    // The remaining candidates are filtered to those visible from the scope of `from`.
    return PuppetScopeUtil.getElementsWithScope(definitions, scope);
  }
}
