/*
 * Hash pair node. It always expects an expression child, and its other part is either a name
 * wrapper or quoted text.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetHashPairImpl extends PuppetPsiCompositeElementImpl implements PuppetHashPair {
  public PuppetHashPairImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHashPair(this);
  }

  @Override
  @NotNull
  public PuppetExpression getExpression() {
    // Returns the first direct expression child, treating its absence as an error.
    return findNotNullChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetNameWrapper getNameWrapper() {
    // Returns null when this part is written as quoted text instead.
    return findChildByClass(PuppetNameWrapper.class);
  }

  @Override
  @Nullable
  public PuppetQuotedText getQuotedText() {
    // Returns null when this part is a bare name instead.
    return findChildByClass(PuppetQuotedText.class);
  }
}
