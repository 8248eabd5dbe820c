/*
 * PSI node pairing a non-null variable wrapper with an optional expression.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetAppend extends PuppetPsiCompositeElement {

  @Nullable
  PuppetExpression getExpression();

  @NotNull
  PuppetVarWrapper getVarWrapper();

}
