/*
 * Joins the composite-node and PsiNameIdentifierOwner contracts, and redeclares getName without
 * nullness annotations.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiNameIdentifierOwner;

public interface PuppetNameIdentifierOwner extends PuppetPsiCompositeElement, PsiNameIdentifierOwner {
  String getName();
}
