/*
 * Declares a node that holds one hostname child, which may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetNodeParent extends PuppetPsiCompositeElement {

  @Nullable
  PuppetHostname getHostname();

}
