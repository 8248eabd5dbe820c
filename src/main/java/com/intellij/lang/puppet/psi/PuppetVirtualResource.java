/*
 * Declares a node that wraps one PuppetResource, which may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetVirtualResource extends PuppetPsiCompositeElement {

  @Nullable
  PuppetResource getResource();

}
