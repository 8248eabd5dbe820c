/*
 * Its expression, hash/array access and variable wrapper are each nullable, so callers must check
 * every accessor.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetAssignment extends PuppetPsiCompositeElement {

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetHashArrayAccess getHashArrayAccess();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
