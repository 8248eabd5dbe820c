/*
 * Expression inside a collection: the expression is non-null, while the name wrapper and the
 * variable wrapper are each optional.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetCollExpr extends PuppetPsiCompositeElement {

  @NotNull
  PuppetExpression getExpression();

  @Nullable
  PuppetNameWrapper getNameWrapper();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
