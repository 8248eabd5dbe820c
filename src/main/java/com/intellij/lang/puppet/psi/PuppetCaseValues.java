/*
 * Values of one case option. Each of the seven accessors returns only the children of one kind, so
 * a caller wanting every value must combine all the lists. No list is ever null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetCaseValues extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetDataType> getDataTypeList();

  @NotNull
  List<PuppetFunctionRValue> getFunctionRValueList();

  @NotNull
  List<PuppetHashArrayAccess> getHashArrayAccessList();

  @NotNull
  List<PuppetNameWrapper> getNameWrapperList();

  @NotNull
  List<PuppetQuotedText> getQuotedTextList();

  @NotNull
  List<PuppetRegexp> getRegexpList();

  @NotNull
  List<PuppetVarWrapper> getVarWrapperList();

}
