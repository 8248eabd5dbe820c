/*
 * Models one Puppet statement node in the PSI tree and exposes its parts. Each getter asks
 * `findChildByClass` for the first direct child that is an instance of the requested PSI
 * interface, and returns null when there is none. The getters look independently, so nothing here
 * stops more than one of them from returning a value. The two `accept` overloads route
 * Puppet-aware visitors to `visitStatement` and hand any other visitor to the generic PSI visiting
 * in the superclass.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetAppend;
import com.intellij.lang.puppet.psi.PuppetAssignment;
import com.intellij.lang.puppet.psi.PuppetCaseStatement;
import com.intellij.lang.puppet.psi.PuppetClassRef;
import com.intellij.lang.puppet.psi.PuppetCollectRHand;
import com.intellij.lang.puppet.psi.PuppetCollection;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetFunctionStatement;
import com.intellij.lang.puppet.psi.PuppetFunctionStatementNoParen;
import com.intellij.lang.puppet.psi.PuppetIfStatementBegin;
import com.intellij.lang.puppet.psi.PuppetImportStatement;
import com.intellij.lang.puppet.psi.PuppetIncludeClassStatement;
import com.intellij.lang.puppet.psi.PuppetNameWrapper;
import com.intellij.lang.puppet.psi.PuppetRelationship;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.lang.puppet.psi.PuppetResourceOverride;
import com.intellij.lang.puppet.psi.PuppetStatement;
import com.intellij.lang.puppet.psi.PuppetUnlessStatement;
import com.intellij.lang.puppet.psi.PuppetVarWrapper;
import com.intellij.lang.puppet.psi.PuppetVirtualResource;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetStatement {
  public PuppetStatementImpl(ASTNode node) {
    super(node);
  }

  /**
   * Entry point for Puppet visitors: the statement always reports itself through `visitStatement`,
   * never through a more specific callback.
   */
  public void accept(@NotNull PuppetVisitor visitor) {
    // A null visitor fails fast with an `IllegalArgumentException` naming the parameter and
    // method, instead of a later `NullPointerException`.
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "visitor", "com/intellij/lang/puppet/psi/impl/PuppetStatementImpl", "accept"));
    }
    visitor.visitStatement(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "visitor", "com/intellij/lang/puppet/psi/impl/PuppetStatementImpl", "accept"));
    }
    // Platform code calls this overload with a plain `PsiElementVisitor`, so the runtime type
    // check is what makes Puppet visitors receive the typed callback.
    if (visitor instanceof PuppetVisitor) {
      accept((PuppetVisitor)visitor);
    }
    else {
      // Non-Puppet visitors, such as generic platform walkers, get the default element visit from
      // the base class.
      super.accept(visitor);
    }
  }

  /**
   * Each getter below scans only direct children, not deeper descendants, and stops at the first
   * match in child order.
   */
  @Nullable
  public PuppetAppend getAppend() {
    return findChildByClass(PuppetAppend.class);
  }

  @Nullable
  public PuppetAssignment getAssignment() {
    return findChildByClass(PuppetAssignment.class);
  }

  @Nullable
  public PuppetCaseStatement getCaseStatement() {
    return findChildByClass(PuppetCaseStatement.class);
  }

  @Nullable
  public PuppetClassRef getClassRef() {
    return findChildByClass(PuppetClassRef.class);
  }

  @Nullable
  public PuppetCollectRHand getCollectRHand() {
    return findChildByClass(PuppetCollectRHand.class);
  }

  @Nullable
  public PuppetCollection getCollection() {
    return findChildByClass(PuppetCollection.class);
  }

  @Nullable
  public PuppetExpression getExpression() {
    // Because the lookup is an instanceof test, a child whose PSI type extends `PuppetExpression`
    // is also returned here.
    return findChildByClass(PuppetExpression.class);
  }

  @Nullable
  public PuppetFunctionStatement getFunctionStatement() {
    return findChildByClass(PuppetFunctionStatement.class);
  }

  @Nullable
  public PuppetFunctionStatementNoParen getFunctionStatementNoParen() {
    return findChildByClass(PuppetFunctionStatementNoParen.class);
  }

  @Nullable
  public PuppetIfStatementBegin getIfStatementBegin() {
    return findChildByClass(PuppetIfStatementBegin.class);
  }

  @Nullable
  public PuppetImportStatement getImportStatement() {
    return findChildByClass(PuppetImportStatement.class);
  }

  @Nullable
  public PuppetIncludeClassStatement getIncludeClassStatement() {
    return findChildByClass(PuppetIncludeClassStatement.class);
  }

  @Nullable
  public PuppetNameWrapper getNameWrapper() {
    return findChildByClass(PuppetNameWrapper.class);
  }

  @Nullable
  public PuppetRelationship getRelationship() {
    return findChildByClass(PuppetRelationship.class);
  }

  @Nullable
  public PuppetResource getResource() {
    return findChildByClass(PuppetResource.class);
  }

  @Nullable
  public PuppetResourceOverride getResourceOverride() {
    return findChildByClass(PuppetResourceOverride.class);
  }

  @Nullable
  public PuppetUnlessStatement getUnlessStatement() {
    return findChildByClass(PuppetUnlessStatement.class);
  }

  @Nullable
  public PuppetVarWrapper getVarWrapper() {
    return findChildByClass(PuppetVarWrapper.class);
  }

  /**
   * Returns null for a statement without this child, so callers must check before use, like every
   * other getter here.
   */
  @Nullable
  public PuppetVirtualResource getVirtualResource() {
    return findChildByClass(PuppetVirtualResource.class);
  }
}
