package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Expression node returning its child expressions as a never-null list.
 */
public interface PuppetExpressionIn extends PuppetExpression {

  @NotNull
  List<PuppetExpression> getExpressionList();

}
