/*
 * Class parent node, holding an optional classname child.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetClassParent extends PuppetPsiCompositeElement {

  @Nullable
  PuppetClassname getClassname();

}
