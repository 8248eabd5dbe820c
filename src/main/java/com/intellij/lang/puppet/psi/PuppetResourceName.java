/*
 * Declares a node whose content is reached through seven nullable accessors: array, class
 * reference, hash-array accesses, name wrapper, quoted text, selector and variable wrapper.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetResourceName extends PuppetPsiCompositeElement {

  @Nullable
  PuppetArray getArray();

  @Nullable
  PuppetClassRef getClassRef();

  @Nullable
  PuppetHashArrayAccesses getHashArrayAccesses();

  @Nullable
  PuppetNameWrapper getNameWrapper();

  @Nullable
  PuppetQuotedText getQuotedText();

  @Nullable
  PuppetSelector getSelector();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
