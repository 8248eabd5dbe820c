/*
 * Collection node: a non-null class reference and right-hand side, plus lists of params and added
 * params that are never null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetCollection extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetAddParam> getAddParamList();

  @NotNull
  PuppetClassRef getClassRef();

  @NotNull
  PuppetCollectRHand getCollectRHand();

  @NotNull
  List<PuppetParam> getParamList();

}
