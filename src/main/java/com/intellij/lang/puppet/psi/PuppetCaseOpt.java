/*
 * One option of a case statement: non-null case values plus a never-null list of statements.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetCaseOpt extends PuppetPsiCompositeElement {

  @NotNull
  PuppetCaseValues getCaseValues();

  @NotNull
  List<PuppetStatement> getStatementList();

}
