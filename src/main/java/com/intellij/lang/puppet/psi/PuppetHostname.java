/*
 * Declares a hostname node with three accessors, for a name wrapper, quoted text and a regexp,
 * each of which may return null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetHostname extends PuppetPsiCompositeElement {

  @Nullable
  PuppetNameWrapper getNameWrapper();

  @Nullable
  PuppetQuotedText getQuotedText();

  @Nullable
  PuppetRegexp getRegexp();

}
