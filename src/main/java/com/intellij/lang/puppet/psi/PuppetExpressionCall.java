package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Call expression: a non-null name wrapper, a never-null list of expressions and an optional
 * anonymous block.
 */
public interface PuppetExpressionCall extends PuppetExpression {

  @Nullable
  PuppetAnonymousBlock getAnonymousBlock();

  @NotNull
  List<PuppetExpression> getExpressionList();

  @NotNull
  PuppetNameWrapper getNameWrapper();

}
