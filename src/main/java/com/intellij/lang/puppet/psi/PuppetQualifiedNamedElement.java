/*
 * Declares a named element with a shared SEP constant and text-range accessors. These cover its
 * name, its qualified parts and the qualified path before a given range, and the element also
 * offers a setName that takes a range and may return null.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetQualifiedNamedElement extends PuppetNameIdentifierOwner {
  String SEP = "::";

  @NotNull
  TextRange getNameRange();

  @NotNull
  TextRange getQualifiedPathBeforeRange(@NotNull TextRange range);

  @Nullable
  PsiElement setName(@NotNull String name, @NotNull TextRange range);

  @NotNull
  List<TextRange> getQualifiedPartRanges();
}
