/*
 * Node that wraps the start of an if statement. It exposes only the first direct PuppetIfStatement
 * child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetIfStatementBeginImpl extends PuppetPsiCompositeElementImpl implements PuppetIfStatementBegin {
  public PuppetIfStatementBeginImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitIfStatementBegin(this);
  }

  @Override
  @Nullable
  public PuppetIfStatement getIfStatement() {
    // Returns null when no if statement child was parsed.
    return findChildByClass(PuppetIfStatement.class);
  }
}
