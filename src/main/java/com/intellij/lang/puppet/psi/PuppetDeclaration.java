/*
 * Declaration node with three nullable accessors: a definition, a host class and a node
 * definition.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetDeclaration extends PuppetPsiCompositeElement {

  @Nullable
  PuppetDefinition getDefinition();

  @Nullable
  PuppetHostClass getHostClass();

  @Nullable
  PuppetNodeDef getNodeDef();

}
