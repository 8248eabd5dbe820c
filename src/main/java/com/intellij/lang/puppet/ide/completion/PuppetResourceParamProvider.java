/*
 * Adds parameter names of the enclosing resource type or class to completion. It uses the
 * completion leaf, or the leaf's parent when that parent owns a name identifier. It returns early
 * when either already carries a parameter reference. Otherwise it asks the shared
 * PARAM_REFERENCE_PROVIDER for references on that element and adds the variants of every
 * resource-parameter or class-parameter reference, ignoring other kinds of reference.
 */
package com.intellij.lang.puppet.ide.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.lang.puppet.ide.reference.PuppetReferenceContributor;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.references.PuppetClassParamReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceParamReference;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
 * Offers the parameters of the enclosing resource's type (or class) at a parameter name, also where the '=>' is
 * still missing and so no parameter name was parsed.
 */
public class PuppetResourceParamProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    PsiElement position = parameters.getPosition();
    // The parent is used when it owns a name identifier, because the parameter reference is then
    // built for the parent rather than for the leaf.
    PsiElement element = position.getParent() instanceof PuppetNameIdentifierOwner ? position.getParent() : position;
    // a parsed parameter name already carries the reference, whose variants completion adds itself
    if (isParamReference(position.getReferences()) || isParamReference(element.getReferences())) {
      return;
    }
    // The provider is called directly here, because where the '=>' is missing the element has no
    // such reference of its own.
    for (PsiReference reference : PuppetReferenceContributor.PARAM_REFERENCE_PROVIDER.getReferencesByElement(element, context)) {
      if (reference instanceof PuppetResourceParamReference) {
        result.addAllElements(((PuppetResourceParamReference)reference).getVariantsAsList());
      }
      else if (reference instanceof PuppetClassParamReference) {
        result.addAllElements(((PuppetClassParamReference)reference).getVariantsAsList());
      }
    }
  }

  /**
   * Returns true when any reference is a resource or class parameter reference, and false for an
   * empty array.
   */
  private static boolean isParamReference(@NotNull PsiReference[] references) {
    for (PsiReference reference : references) {
      if (reference instanceof PuppetResourceParamReference || reference instanceof PuppetClassParamReference) {
        return true;
      }
    }
    return false;
  }
}
