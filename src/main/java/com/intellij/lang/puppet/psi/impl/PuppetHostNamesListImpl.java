/*
 * Node holding a list of hostnames; it exposes them only as direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetHostNamesListImpl extends PuppetPsiCompositeElementImpl implements PuppetHostNamesList {
  public PuppetHostNamesListImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHostNamesList(this);
  }

  @Override
  @NotNull
  public List<PuppetHostname> getHostnameList() {
    // Returns the hostname children in source order. PuppetNode.getName joins these same entries
    // into a node's name.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetHostname.class);
  }
}
