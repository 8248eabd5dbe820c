/*
 * Hash or array accesses: a never-null list of expressions, plus an optional array, an optional
 * quoted text and an optional variable wrapper.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetHashArrayAccesses extends PuppetPsiCompositeElement {

  @Nullable
  PuppetArray getArray();

  @NotNull
  List<PuppetExpression> getExpressionList();

  @Nullable
  PuppetQuotedText getQuotedText();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
