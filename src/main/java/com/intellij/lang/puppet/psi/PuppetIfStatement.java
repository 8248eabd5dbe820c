/*
 * Declares a node with a required expression, a non-null statement list and a nested
 * PuppetIfStatement that may be null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetIfStatement extends PuppetPsiCompositeElement {

  @NotNull
  PuppetExpression getExpression();

  @Nullable
  PuppetIfStatement getIfStatement();

  @NotNull
  List<PuppetStatement> getStatementList();

}
