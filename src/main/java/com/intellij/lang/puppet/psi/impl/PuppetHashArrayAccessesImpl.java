/*
 * Node for a run of hash or array accesses. Its getters return the first direct child of one kind
 * (array, quoted text or variable wrapper) or null, and the direct expression children as a list.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetHashArrayAccessesImpl extends PuppetPsiCompositeElementImpl implements PuppetHashArrayAccesses {
  public PuppetHashArrayAccessesImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHashArrayAccesses(this);
  }

  @Override
  @Nullable
  public PuppetArray getArray() {
    // Returns null when there is no direct PuppetArray child.
    return findChildByClass(PuppetArray.class);
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    // Returns the direct expression children in source order. Because PuppetHashValueImpl is also
    // an expression, a hash value child would appear here too.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetQuotedText getQuotedText() {
    // Only the first quoted-text child is returned.
    return findChildByClass(PuppetQuotedText.class);
  }

  @Override
  @Nullable
  public PuppetVarWrapper getVarWrapper() {
    // Only the first variable-wrapper child is returned.
    return findChildByClass(PuppetVarWrapper.class);
  }
}
