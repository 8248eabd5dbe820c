/*
 * Declares a node that exposes its embedded expressions and variable wrappers as non-null lists,
 * plus a name accessor and a name identifier accessor, both nullable.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetQuotedText extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetExpression> getExpressionList();

  @NotNull
  List<PuppetVarWrapper> getVarWrapperList();

  @Nullable
  String getName();

  /**
   * Overloads setName with a TextRange argument alongside the inherited single-argument form, and
   * either overload may return null.
   */
  @Nullable
  PsiElement setName(String name, TextRange expressionRange);

  @Nullable
  @Override
  PsiElement setName(String name);

  @Nullable
  @Override
  PsiElement getNameIdentifier();

}
