/*
 * Regex-match expression node. Its operands are listed as direct expression children, and a
 * separate getter returns the regexp child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetExpressionRegexImpl extends PuppetExpressionImpl implements PuppetExpressionRegex {
  public PuppetExpressionRegexImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitExpressionRegex(this);
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    // Returns the direct expression children in source order. The regexp child is reached through
    // getRegexp, not through this list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetRegexp getRegexp() {
    // Returns null when there is no direct PuppetRegexp child.
    return findChildByClass(PuppetRegexp.class);
  }
}
