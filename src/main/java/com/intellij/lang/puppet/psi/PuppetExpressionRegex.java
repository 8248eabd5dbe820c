package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Expression node with a never-null list of child expressions, plus an optional PuppetRegexp
 * child.
 */
public interface PuppetExpressionRegex extends PuppetExpression {

  @NotNull
  List<PuppetExpression> getExpressionList();

  @Nullable
  PuppetRegexp getRegexp();

}
