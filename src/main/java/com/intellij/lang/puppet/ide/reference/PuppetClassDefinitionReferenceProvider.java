/*
 * Supplies references for each part of a qualified name, as split by the base provider. Variables
 * get an empty list. Any other element gets one PuppetClassNameReference over the part's range and
 * sub-path, flagged by whether the element is a PuppetClassRef.
 */
package com.intellij.lang.puppet.ide.reference;

import com.intellij.lang.puppet.psi.PuppetClassRef;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.references.PuppetClassNameReference;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiReference;

import java.util.Collections;
import java.util.List;

/**
 * Offers a class-name reference on every part of a qualified class name; variables, which have
 * their own references, get none.
 */
public class PuppetClassDefinitionReferenceProvider extends QualifiedPsiReferenceProvider {
  @Override
  protected List<? extends PsiReference> getReferencesForQualifiedPart(PuppetQualifiedNamedElement element,
                                                                       int pathComponentIndex,
                                                                       int pathComponentsNumber,
                                                                       TextRange range,
                                                                       String subPath) {
    if (element instanceof PuppetVariable) {
      return Collections.emptyList();
    }
    // The final argument distinguishes a capitalised class reference element from other qualified
    // named elements.
    return Collections.singletonList(new PuppetClassNameReference(element, range, subPath, element instanceof PuppetClassRef));
  }
}
