/*
 * Common base for Puppet PSI nodes that can be built either from an index stub or from a parsed
 * AST node, handing either one to the platform's stub-based element. A Puppet visitor is sent to
 * visitPsiCompositeElement, and any other visitor gets the platform's default handling. By default
 * a node has no name identifier and refuses renames, so only subclasses that override these
 * members act as named elements.
 */
package com.intellij.lang.puppet.psi.stubs;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetPsiCompositeElement;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the stub-backed Puppet nodes; named subclasses override the name members.
 */
public class PuppetStubBasedPsiElementBase<S extends PuppetStubElement> extends StubBasedPsiElementBase<S>
  implements PuppetStubBasedPsiElement<S>, PuppetPsiCompositeElement {
  /**
   * Builds the node from a stub alone, with no parsed tree behind it.
   */
  public PuppetStubBasedPsiElementBase(@NotNull S stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public PuppetStubBasedPsiElementBase(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitPsiCompositeElement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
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
