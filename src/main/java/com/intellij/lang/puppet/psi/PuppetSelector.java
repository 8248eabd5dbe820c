/*
 * Declares a node with nine nullable accessors. It has the value types of PuppetSelectValue except
 * rvalue, plus a single select value and a selector values body, which lists further select
 * values.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetSelector extends PuppetPsiCompositeElement {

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
  PuppetSelectValue getSelectValue();

  @Nullable
  PuppetSelectorValuesBody getSelectorValuesBody();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
