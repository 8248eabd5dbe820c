/*
 * Hash pair node: a non-null expression, with the name wrapper and the quoted text each nullable.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetHashPair extends PuppetPsiCompositeElement {

  @NotNull
  PuppetExpression getExpression();

  @Nullable
  PuppetNameWrapper getNameWrapper();

  @Nullable
  PuppetQuotedText getQuotedText();

}
