/*
 * Import statement node with no child getters; it only dispatches to visitImportStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;

public class PuppetImportStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetImportStatement {
  public PuppetImportStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitImportStatement(this);
  }
}
