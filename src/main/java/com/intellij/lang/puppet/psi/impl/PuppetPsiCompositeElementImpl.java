/*
 * Wraps an AST node as the base Puppet composite element. Double dispatch sends Puppet visitors to
 * visitPsiCompositeElement and every other visitor to the platform default. Naming is switched
 * off: there is no name identifier, and a rename always throws.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetPsiCompositeElement;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the tree-only Puppet nodes; references come from the registered contributors.
 */
public class PuppetPsiCompositeElementImpl extends ASTWrapperPsiElement implements PuppetPsiCompositeElement {
  public PuppetPsiCompositeElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Subclasses override this to call their own visit method; the generic accept below routes here.
   */
  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitPsiCompositeElement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // The instanceof check lets a plain PsiElementVisitor, which has none of the Puppet visit
    // methods, still walk the tree through the platform's accept.
    if (visitor instanceof PuppetVisitor) accept((PuppetVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    return null;
  }

  @Nullable
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    throw new IncorrectOperationException("cannot rename " + this);
  }
}
