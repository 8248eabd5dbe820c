/*
 * Holds the arguments of a block as a never-null list, as returned by
 * PuppetAnonymousBlock.getBlockVariables.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetBlockVariables extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetArgument> getArgumentList();

}
