package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Function call used as a value: a non-null name wrapper and a never-null list of expressions.
 */
public interface PuppetFunctionRValue extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetExpression> getExpressionList();

  @NotNull
  PuppetNameWrapper getNameWrapper();

}
