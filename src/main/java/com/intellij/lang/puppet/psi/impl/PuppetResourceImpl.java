/*
 * Resource declaration node, built from an AST node or a stub. It sends Puppet visitors to
 * visitResource and exposes one required class-name child plus lists of its direct parameter,
 * added-parameter, hash-parameter and instance children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceStub;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceImpl extends PuppetResourceElement implements PuppetResource {
  public PuppetResourceImpl(ASTNode node) {
    super(node);
  }

  public PuppetResourceImpl(@NotNull PuppetResourceStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitResource(this);
  }

  @Override
  @NotNull
  public List<PuppetAddParam> getAddParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetAddParam.class);
  }

  @Override
  @NotNull
  public PuppetClassname getClassname() {
    // findNotNullChildByClass expects the class-name child to exist; a tree without one fails here
    // instead of returning null, so callers need no null check.
    return findNotNullChildByClass(PuppetClassname.class);
  }

  @Override
  @NotNull
  public List<PuppetHashParam> getHashParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetHashParam.class);
  }

  @Override
  @NotNull
  public List<PuppetParam> getParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetParam.class);
  }

  @Override
  @NotNull
  public List<PuppetResourceInstance> getResourceInstanceList() {
    // Only direct instance children are listed; each one holds its own resource name and
    // parameters.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceInstance.class);
  }
}
