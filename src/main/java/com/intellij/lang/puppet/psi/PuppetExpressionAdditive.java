package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Additive expression node, exposing its operand expressions as a never-null list.
 */
public interface PuppetExpressionAdditive extends PuppetExpression {

  @NotNull
  List<PuppetExpression> getExpressionList();

}
