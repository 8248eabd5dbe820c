/*
 * Argument node with a non-null variable wrapper, plus an optional data type and an optional
 * expression.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetArgument extends PuppetPsiCompositeElement {

  @Nullable
  PuppetDataType getDataType();

  @Nullable
  PuppetExpression getExpression();

  @NotNull
  PuppetVarWrapper getVarWrapper();

}
