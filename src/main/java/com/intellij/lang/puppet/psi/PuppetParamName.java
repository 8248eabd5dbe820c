/*
 * Declares a node that holds one name wrapper, which may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetParamName extends PuppetPsiCompositeElement {

  @Nullable
  PuppetNameWrapper getNameWrapper();

}
