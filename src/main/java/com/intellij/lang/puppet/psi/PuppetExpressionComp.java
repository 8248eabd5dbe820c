package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Expression node whose child expressions come back as a never-null list.
 */
public interface PuppetExpressionComp extends PuppetExpression {

  @NotNull
  List<PuppetExpression> getExpressionList();

}
