/*
 * Stub-backed PSI node for an anonymous block that also serves as a scope holder. It can be
 * created from a parsed AST node or rebuilt from a stored stub. It gives access to its required
 * block variables and to the statements directly inside it.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElementBase;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetAnonymousBlockStub;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetAnonymousBlockImpl extends PuppetStubBasedPsiElementBase<PuppetAnonymousBlockStub> implements PuppetAnonymousBlock, PuppetScopeHolder<PuppetAnonymousBlockStub> {
  public PuppetAnonymousBlockImpl(ASTNode node) {
    super(node);
  }

  public PuppetAnonymousBlockImpl(@NotNull PuppetAnonymousBlockStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitAnonymousBlock(this);
  }

  @Override
  @NotNull
  public PuppetBlockVariables getBlockVariables() {
    return findNotNullChildByClass(PuppetBlockVariables.class);
  }

  @Override
  @NotNull
  public List<PuppetStatement> getStatementList() {
    // Only direct statement children are returned, in source order. Statements nested deeper are
    // left out, and an empty block yields an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetStatement.class);
  }
}
