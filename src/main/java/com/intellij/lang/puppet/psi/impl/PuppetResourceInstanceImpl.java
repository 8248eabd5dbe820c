/*
 * Resource instance node, built from an AST node or a stub. It sends visitors to
 * visitResourceInstance, requires a resource-name child and lists its direct parameter children of
 * three kinds.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceInstanceStub;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceInstanceImpl extends PuppetResourceInstanceElement implements PuppetResourceInstance {
  public PuppetResourceInstanceImpl(ASTNode node) {
    super(node);
  }

  public PuppetResourceInstanceImpl(@NotNull PuppetResourceInstanceStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitResourceInstance(this);
  }

  @Override
  @NotNull
  public List<PuppetAddParam> getAddParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetAddParam.class);
  }

  @Override
  @NotNull
  public List<PuppetHashParam> getHashParamList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetHashParam.class);
  }

  @Override
  @NotNull
  public List<PuppetParam> getParamList() {
    // The three parameter kinds are separate types, so each parameter appears under the getter
    // matching its own class, in document order.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetParam.class);
  }

  @Override
  @NotNull
  public PuppetResourceName getResourceName() {
    // Fails rather than returning null when the name child is absent, so callers can use the
    // result directly.
    return findNotNullChildByClass(PuppetResourceName.class);
  }
}
