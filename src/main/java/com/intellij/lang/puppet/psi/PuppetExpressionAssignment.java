package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * Assignment expression whose expression, hash/array accesses and variable wrapper are each
 * nullable.
 */
public interface PuppetExpressionAssignment extends PuppetExpression {

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetHashArrayAccesses getHashArrayAccesses();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
