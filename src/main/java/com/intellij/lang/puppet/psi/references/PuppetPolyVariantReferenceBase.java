/*
 * Base for Puppet references that resolve in two stages. Subclasses supply the real targets and a
 * textual-search key. multiResolve returns the real targets when any exist; otherwise it falls
 * back to PuppetTextSearchIndex. The fallback is skipped when the project's textual-search setting
 * is NO.
 */
package com.intellij.lang.puppet.psi.references;

import com.intellij.lang.puppet.psi.resolve.PuppetResolveResult;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetTextSearchIndex;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.lang.puppet.settings.PuppetTernary;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * A reference resolved by the subclass; when nothing resolves, and textual search is allowed, the
 * declarations with the same full name are given as textual results.
 */
public abstract class PuppetPolyVariantReferenceBase<T extends PsiElement> extends PsiPolyVariantReferenceBase<T> {
  @NotNull
  private final PuppetTextSearchIndex.Types myType;

  protected PuppetPolyVariantReferenceBase(@NotNull T element, @NotNull TextRange range, @NotNull PuppetTextSearchIndex.Types type) {
    super(element, range);
    myType = type;
  }

  @NotNull
  protected abstract String getKeyForTextualSearch();

  @NotNull
  protected abstract Collection<? extends PsiElement> getMultiResolveElements();

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // A LinkedHashSet drops duplicates but keeps the subclass's order, and removing null tolerates
    // subclasses that put null in their collection.
    Set<PsiElement> real = new LinkedHashSet<PsiElement>(getMultiResolveElements());
    real.remove(null);
    if (!real.isEmpty()) {
      return PuppetResolveResult.createResults(real, false);
    }
    Project project = getElement().getProject();
    // Only NO turns the fallback off; any other PuppetTernary value still runs the search.
    if (PuppetProjectConfiguration.getInstance(project).getUseTextualSearch() == PuppetTernary.NO) {
      return ResolveResult.EMPTY_ARRAY;
    }
    Set<PsiElement> textual = new LinkedHashSet<PsiElement>(PuppetTextSearchIndex.find(getKeyForTextualSearch(), myType, project));
    // The reference's own element is removed, so a declaration never resolves textually to itself.
    // The flag true, against false in the real branch, marks these results as textual.
    textual.remove(getElement());
    return PuppetResolveResult.createResults(textual, true);
  }
}
