/*
 * Single hash or array access: a non-null expression, with an optional quoted text and an optional
 * variable wrapper.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetHashArrayAccess extends PuppetPsiCompositeElement {

  @NotNull
  PuppetExpression getExpression();

  @Nullable
  PuppetQuotedText getQuotedText();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
