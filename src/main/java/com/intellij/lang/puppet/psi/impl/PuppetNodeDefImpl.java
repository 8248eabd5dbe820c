/*
 * Concrete node definition that inherits naming and presentation from PuppetNode. It can be built
 * from a parsed node or from a PuppetNodeStub with its element type. Its getters return the host
 * names list, the optional parent and the body statements from direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetNodeStub;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetNodeDefImpl extends PuppetNode implements PuppetNodeDef {
  public PuppetNodeDefImpl(ASTNode node) {
    super(node);
  }

  public PuppetNodeDefImpl(@NotNull PuppetNodeStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitNodeDef(this);
  }

  @Override
  @Nullable
  public PuppetHostNamesList getHostNamesList() {
    // Looks the list up by PSI class, whereas PuppetNode.getNameIdentifier finds the host names
    // list by token type.
    return findChildByClass(PuppetHostNamesList.class);
  }

  @Override
  @Nullable
  public PuppetNodeParent getNodeParent() {
    // Returns null when no parent node is named.
    return findChildByClass(PuppetNodeParent.class);
  }

  @Override
  @NotNull
  public List<PuppetStatement> getStatementList() {
    // Returns only direct statement children in source order, or an empty list for an empty body.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetStatement.class);
  }
}
