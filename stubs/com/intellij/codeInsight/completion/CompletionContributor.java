// Stand-in for the IDE platform: a completion contributor holding (pattern, provider) registrations.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private final List<ElementPattern<? extends PsiElement>> myPatterns = new ArrayList<ElementPattern<? extends PsiElement>>();
  private final List<CompletionProvider<CompletionParameters>> myProviders = new ArrayList<CompletionProvider<CompletionParameters>>();

  /**
   * Ignores the type; the platform runs the provider only for that type.
   */
  public void extend(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
    myPatterns.add(place);
    myProviders.add(provider);
  }

  public void beforeCompletion(CompletionInitializationContext context) {
  }

  /** Runs the providers whose pattern accepts the position, in order, until one calls stopHere. */
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    for (int i = 0; i < myProviders.size() && !result.isStopped(); i++) {
      ProcessingContext context = new ProcessingContext();
      if (myPatterns.get(i).accepts(parameters.getPosition(), context)) myProviders.get(i).addCompletions(parameters, context, result);
    }
  }
}
