/*
 * Declares a node with a required name wrapper and a non-null list of resource reference
 * instances.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetResourceReference extends PuppetPsiCompositeElement {

  @NotNull
  PuppetNameWrapper getNameWrapper();

  @NotNull
  List<PuppetResourceReferenceInstance> getResourceReferenceInstanceList();

}
