package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Function call used as a statement: a non-null name wrapper, a never-null expression list and an
 * optional anonymous block.
 */
public interface PuppetFunctionStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetAnonymousBlock getAnonymousBlock();

  @NotNull
  List<PuppetExpression> getExpressionList();

  @NotNull
  PuppetNameWrapper getNameWrapper();

}
