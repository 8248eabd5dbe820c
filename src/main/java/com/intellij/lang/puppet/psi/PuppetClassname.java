/*
 * PSI node wrapping an optional name wrapper for a class name.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetClassname extends PuppetPsiCompositeElement {

  @Nullable
  PuppetNameWrapper getNameWrapper();

}
