/*
 * Poly-variant reference over the whole text of a function-name element. Resolution looks up the
 * stored name in PuppetRubyPluginsIndex under the FUNCTION symbol type and can return several
 * targets. Completion lists every function entry of that index, and renaming through the reference
 * always throws.
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.puppet.ide.navigation.plugins.ruby.PuppetRubyPluginsIndex;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Reference from a function call name to the functions defined in Ruby under modules' lib/.
 */
public class PuppetFunctionReference extends PsiPolyVariantReferenceBase<PsiElement> {
  @NotNull
  private final String myName;

  public PuppetFunctionReference(@NotNull PsiElement element, @NotNull String name) {
    // allOf covers the entire element text, so the range starts at 0 and ends at the text length.
    super(element, TextRange.allOf(element.getText()));
    myName = name;
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    List<ResolveResult> results = new ArrayList<ResolveResult>();
    // Every index hit becomes a result, in index order; with no hit the array is empty and the
    // reference stays unresolved.
    for (PsiElement function : PuppetRubyPluginsIndex.findElementsByKey(PuppetRubyPluginsIndex.SymbolType.FUNCTION, myName, getElement().getProject())) {
      results.add(new PsiElementResolveResult(function));
    }
    return results.toArray(ResolveResult.EMPTY_ARRAY);
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    List<LookupElementBuilder> result = new ArrayList<LookupElementBuilder>();
    for (Pair<String, PsiElement> entry : PuppetRubyPluginsIndex.getAllEntries(PuppetRubyPluginsIndex.SymbolType.FUNCTION, getElement().getProject())) {
      // An entry without an element gives a plain text item built from its name; otherwise the
      // element is the lookup object and the name is its lookup string.
      result.add(entry.second == null ? LookupElementBuilder.create(entry.first) : LookupElementBuilder.create(entry.second, entry.first));
    }
    return ArrayUtil.toObjectArray(result);
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    // Any rename through this reference fails with this exception, whatever the new name.
    throw new IncorrectOperationException("Functions defined in Ruby cannot be renamed");
  }
}
