// Stand-in for the IDE platform: the PSI of a token leaf; leaves get no contributed references.
package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTDelegatePsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiReference;

public class LeafPsiElement extends ASTDelegatePsiElement {
  public LeafPsiElement(ASTNode node) { super(node); }
  public PsiReference[] getReferences() { return PsiReference.EMPTY_ARRAY; }
}
