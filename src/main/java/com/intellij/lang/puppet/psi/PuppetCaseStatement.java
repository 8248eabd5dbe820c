/*
 * Case statement node: an optional subject expression and a never-null list of PuppetCaseOpt
 * options.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetCaseStatement extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetCaseOpt> getCaseOptList();

  @Nullable
  PuppetExpression getExpression();

}
