/*
 * PSI node for the variable list of a block, exposing its arguments.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetBlockVariablesImpl extends PuppetPsiCompositeElementImpl implements PuppetBlockVariables {
  public PuppetBlockVariablesImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitBlockVariables(this);
  }

  @Override
  @NotNull
  public List<PuppetArgument> getArgumentList() {
    // Returns direct argument children only, in source order; a block with no variables gives an
    // empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetArgument.class);
  }
}
