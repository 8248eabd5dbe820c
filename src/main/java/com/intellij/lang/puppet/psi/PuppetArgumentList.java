/*
 * PSI node whose only accessor returns its arguments as a list that is never null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetArgumentList extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetArgument> getArgumentList();

}
