/*
 * Declares a node that wraps one PuppetIfStatement, which may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetIfStatementBegin extends PuppetPsiCompositeElement {

  @Nullable
  PuppetIfStatement getIfStatement();

}
