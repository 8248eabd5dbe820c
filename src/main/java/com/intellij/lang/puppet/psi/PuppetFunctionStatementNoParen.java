/*
 * Function statement node that exposes only its non-null name wrapper.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;

public interface PuppetFunctionStatementNoParen extends PuppetPsiCompositeElement {

  @NotNull
  PuppetNameWrapper getNameWrapper();

}
