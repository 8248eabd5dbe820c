/*
 * Declares a composite syntax-tree node that exposes one expression child, which may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetHashParam extends PuppetPsiCompositeElement {

  @Nullable
  PuppetExpression getExpression();

}
