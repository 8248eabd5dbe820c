/*
 * PSI node for one option of a case statement: its match values and the statements under it.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetCaseOptImpl extends PuppetPsiCompositeElementImpl implements PuppetCaseOpt {
  public PuppetCaseOptImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitCaseOpt(this);
  }

  @Override
  @NotNull
  public PuppetCaseValues getCaseValues() {
    // Fails rather than returning null when the option has no values child. The statement list, by
    // contrast, is simply empty when there are no direct statement children.
    return findNotNullChildByClass(PuppetCaseValues.class);
  }

  @Override
  @NotNull
  public List<PuppetStatement> getStatementList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetStatement.class);
  }
}
