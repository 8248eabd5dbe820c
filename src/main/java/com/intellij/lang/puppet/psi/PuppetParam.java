/*
 * Declares a node that pairs a required PuppetParamName with an expression that may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetParam extends PuppetPsiCompositeElement {

  @Nullable
  PuppetExpression getExpression();

  @NotNull
  PuppetParamName getParamName();

}
