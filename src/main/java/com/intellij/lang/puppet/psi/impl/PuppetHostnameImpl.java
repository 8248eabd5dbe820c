/*
 * Hostname node. Each getter returns the first direct child of one form (bare name, quoted text or
 * regexp), or null when that form is absent.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetHostnameImpl extends PuppetPsiCompositeElementImpl implements PuppetHostname {
  public PuppetHostnameImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitHostname(this);
  }

  @Override
  @Nullable
  public PuppetNameWrapper getNameWrapper() {
    // Returns null when the hostname is written as quoted text or a regexp instead.
    return findChildByClass(PuppetNameWrapper.class);
  }

  @Override
  @Nullable
  public PuppetQuotedText getQuotedText() {
    return findChildByClass(PuppetQuotedText.class);
  }

  @Override
  @Nullable
  public PuppetRegexp getRegexp() {
    // Returns null unless the hostname is written as a regexp.
    return findChildByClass(PuppetRegexp.class);
  }
}
