/*
 * Declares a node with non-null lists of added and plain parameters, plus a data type and a
 * resource reference that may each be null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetResourceOverride extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetAddParam> getAddParamList();

  @Nullable
  PuppetDataType getDataType();

  @NotNull
  List<PuppetParam> getParamList();

  @Nullable
  PuppetResourceReference getResourceReference();

}
