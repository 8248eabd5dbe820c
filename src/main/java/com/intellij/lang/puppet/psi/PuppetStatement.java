/*
 * Declares a statement node with nineteen nullable accessors, one for each child type, running
 * from PuppetAppend and PuppetAssignment through to PuppetVirtualResource. Callers check each
 * accessor for null to find which child is present.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetAppend getAppend();

  @Nullable
  PuppetAssignment getAssignment();

  @Nullable
  PuppetCaseStatement getCaseStatement();

  @Nullable
  PuppetClassRef getClassRef();

  @Nullable
  PuppetCollectRHand getCollectRHand();

  @Nullable
  PuppetCollection getCollection();

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetFunctionStatement getFunctionStatement();

  /**
   * This is a separate accessor from getFunctionStatement and returns the distinct
   * PuppetFunctionStatementNoParen child type.
   */
  @Nullable
  PuppetFunctionStatementNoParen getFunctionStatementNoParen();

  /**
   * An if statement is reached through PuppetIfStatementBegin and its nullable getIfStatement,
   * because this interface has no direct PuppetIfStatement accessor.
   */
  @Nullable
  PuppetIfStatementBegin getIfStatementBegin();

  @Nullable
  PuppetImportStatement getImportStatement();

  @Nullable
  PuppetIncludeClassStatement getIncludeClassStatement();

  @Nullable
  PuppetNameWrapper getNameWrapper();

  @Nullable
  PuppetRelationship getRelationship();

  @Nullable
  PuppetResource getResource();

  @Nullable
  PuppetResourceOverride getResourceOverride();

  @Nullable
  PuppetUnlessStatement getUnlessStatement();

  @Nullable
  PuppetVarWrapper getVarWrapper();

  @Nullable
  PuppetVirtualResource getVirtualResource();

}
