/*
 * Declares a node with a required name wrapper and non-null lists of class names and rvalues.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetIncludeClassStatement extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetClassname> getClassnameList();

  @NotNull
  PuppetNameWrapper getNameWrapper();

  @NotNull
  List<PuppetRvalue> getRvalueList();

}
