/*
 * Declares a composite node that exposes its hostname children as a non-null list.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetHostNamesList extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetHostname> getHostnameList();

}
