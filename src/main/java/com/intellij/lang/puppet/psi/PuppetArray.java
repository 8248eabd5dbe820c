/*
 * Read-only PSI view of a Puppet array literal and its element expressions.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetArray extends PuppetPsiCompositeElement {
  @NotNull
  List<PuppetExpression> getExpressionList();
}
