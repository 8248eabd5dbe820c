package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Binary expression node, exposing its operand expressions as a never-null list.
 */
public interface PuppetExpressionBinary extends PuppetExpression {

  @NotNull
  List<PuppetExpression> getExpressionList();

}
