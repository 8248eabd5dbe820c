/*
 * Stub-capable syntax-tree element for a host class, built on PuppetClassDefinition. It can be
 * constructed from a parsed node or from a PuppetClassDefinitionStub with its element type. Its
 * getters read the optional argument list, parent and name, plus lists of nested declarations and
 * statements, all from direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetClassDefinitionStub;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetHostClassImpl extends PuppetClassDefinition implements PuppetHostClass {
  public PuppetHostClassImpl(ASTNode node) {
    super(node);
  }

  /**
   * Builds the element from an index stub instead of parsed text.
   */
  public PuppetHostClassImpl(@NotNull PuppetClassDefinitionStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHostClass(this);
  }

  @Override
  @Nullable
  public PuppetArgumentList getArgumentList() {
    // Returns null when the class is written without an argument list.
    return findChildByClass(PuppetArgumentList.class);
  }

  @Override
  @Nullable
  public PuppetClassParent getClassParent() {
    // Returns null when no PuppetClassParent child is present.
    return findChildByClass(PuppetClassParent.class);
  }

  @Override
  @Nullable
  public PuppetClassname getClassname() {
    return findChildByClass(PuppetClassname.class);
  }

  @Override
  @NotNull
  public List<PuppetDeclaration> getDeclarationList() {
    // Only declarations directly under this element are listed, in source order.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetDeclaration.class);
  }

  @Override
  @NotNull
  public List<PuppetStatement> getStatementList() {
    // Statements are kept separate from declarations, so a caller needs both lists to see the
    // whole body.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetStatement.class);
  }
}
