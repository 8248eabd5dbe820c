// Stand-in for the IDE platform: holds the (pattern, provider) pairs the contributors register.
package com.intellij.psi;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.*;

public class PsiReferenceRegistrar {
  private static PsiReferenceRegistrar ourRegistrar;
  private final List<ElementPattern<? extends PsiElement>> myPatterns = new ArrayList<ElementPattern<? extends PsiElement>>();
  private final List<PsiReferenceProvider> myProviders = new ArrayList<PsiReferenceProvider>();

  /** The references the "psi.referenceContributor" extensions give the element. */
  public static PsiReference[] getReferencesFromProviders(PsiElement element) {
    synchronized (PsiReferenceRegistrar.class) {
      if (ourRegistrar == null) {
        ourRegistrar = new PsiReferenceRegistrar();
        // All contributors fill one registrar, with no per-language registrars or provider
        // priorities as in the platform.
        for (PsiReferenceContributor contributor : Extensions.getExtensions("psi.referenceContributor", PsiReferenceContributor.class)) {
          contributor.registerReferenceProviders(ourRegistrar);
        }
      }
    }
    return ourRegistrar.getReferences(element);
  }

  public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
    myPatterns.add(pattern);
    myProviders.add(provider);
  }

  private PsiReference[] getReferences(PsiElement element) {
    List<PsiReference> result = new ArrayList<PsiReference>();
    for (int i = 0; i < myPatterns.size(); i++) {
      ProcessingContext context = new ProcessingContext();
      if (myPatterns.get(i).accepts(element, context)) Collections.addAll(result, myProviders.get(i).getReferencesByElement(element, context));
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
