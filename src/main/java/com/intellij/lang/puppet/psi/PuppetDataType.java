/*
 * Data type node: a non-null class reference with a never-null list of resource reference
 * instances.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetDataType extends PuppetPsiCompositeElement {

  @NotNull
  PuppetClassRef getClassRef();

  @NotNull
  List<PuppetResourceReferenceInstance> getResourceReferenceInstanceList();

}
