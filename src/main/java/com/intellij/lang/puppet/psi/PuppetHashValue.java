/*
 * Declares an expression node that exposes its hash pairs as a non-null list.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetHashValue extends PuppetExpression {

  @NotNull
  List<PuppetHashPair> getHashPairList();

}
