/*
 * Declares a node that exposes its select value children as a non-null list.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetSelectorValuesBody extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetSelectValue> getSelectValueList();

}
