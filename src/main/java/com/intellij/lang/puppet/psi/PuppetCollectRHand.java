/*
 * Right-hand side of a collection, holding a never-null list of collection statements.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetCollectRHand extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetCollectionStatement> getCollectionStatementList();

}
