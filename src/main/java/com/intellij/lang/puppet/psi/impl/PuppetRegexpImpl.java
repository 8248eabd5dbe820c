/*
 * Regular-expression node with no accessors of its own; it only sends Puppet visitors to
 * visitRegexp, and everything else comes from the composite base.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;

public class PuppetRegexpImpl extends PuppetPsiCompositeElementImpl implements PuppetRegexp {
  public PuppetRegexpImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitRegexp(this);
  }
}
