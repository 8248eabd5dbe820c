/*
 * Declares a node whose content is reached through eight nullable accessors: data type, function
 * rvalue, hash-array access, name wrapper, quoted text, regexp, rvalue and variable wrapper.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetSelectValue extends PuppetPsiCompositeElement {

  @Nullable
  PuppetDataType getDataType();

  @Nullable
  PuppetFunctionRValue getFunctionRValue();

  @Nullable
  PuppetHashArrayAccess getHashArrayAccess();

  @Nullable
  PuppetNameWrapper getNameWrapper();

  @Nullable
  PuppetQuotedText getQuotedText();

  @Nullable
  PuppetRegexp getRegexp();

  @Nullable
  PuppetRvalue getRvalue();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
