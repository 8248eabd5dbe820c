/*
 * PSI node with a parameter name declared non-null and a value expression that may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetAddParam extends PuppetPsiCompositeElement {

  @Nullable
  PuppetExpression getExpression();

  @NotNull
  PuppetParamName getParamName();

}
