/*
 * Collection statements can nest: each has an optional collection expression and a never-null list
 * of child statements, forming a tree.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetCollectionStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetCollExpr getCollExpr();

  @NotNull
  List<PuppetCollectionStatement> getCollectionStatementList();

}
