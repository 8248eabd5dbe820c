/*
 * Declares an expression node with eleven nullable accessors, one for each child type it may hold.
 * These are array, data type, function rvalue, hash-array accesses, heredoc, name wrapper, quoted
 * text, regexp, resource reference, selector and variable wrapper, so callers must check each one
 * for null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetRvalue extends PuppetExpression {

  @Nullable
  PuppetArray getArray();

  @Nullable
  PuppetDataType getDataType();

  @Nullable
  PuppetFunctionRValue getFunctionRValue();

  @Nullable
  PuppetHashArrayAccesses getHashArrayAccesses();

  @Nullable
  PuppetHeredocExpression getHeredocExpression();

  @Nullable
  PuppetNameWrapper getNameWrapper();

  @Nullable
  PuppetQuotedText getQuotedText();

  @Nullable
  PuppetRegexp getRegexp();

  @Nullable
  PuppetResourceReference getResourceReference();

  @Nullable
  PuppetSelector getSelector();

  @Nullable
  PuppetVarWrapper getVarWrapper();

}
