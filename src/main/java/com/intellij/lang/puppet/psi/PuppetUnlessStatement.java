/*
 * Declares a node with a non-null statement list and an expression that may be null, unlike the
 * required expression of PuppetIfStatement.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetUnlessStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetExpression getExpression();

  @NotNull
  List<PuppetStatement> getStatementList();

}
