/*
 * Composite node for a resource title, giving typed access to whichever title form the parser
 * produced: array, class reference, hash or array accesses, bare name, quoted text, selector or
 * variable. Each getter looks up a child of its own class and returns null when there is none.
 * Visitors of the Puppet kind are routed to visitResourceName, and all others get the generic
 * element visit.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetClassRef;
import com.intellij.lang.puppet.psi.PuppetHashArrayAccesses;
import com.intellij.lang.puppet.psi.PuppetNameWrapper;
import com.intellij.lang.puppet.psi.PuppetQuotedText;
import com.intellij.lang.puppet.psi.PuppetResourceName;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetVarWrapper;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceNameImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceName {
  public PuppetResourceNameImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitResourceName(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dispatching here lets a PuppetVisitor handle resource names specifically, while platform
    // visitors still reach the node through the default path.
    if (visitor instanceof PuppetVisitor) {
      accept((PuppetVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @Nullable
  public PuppetArray getArray() {
    // Null when the title is not an array; each of the other getters follows the same rule for its
    // own kind.
    return findChildByClass(PuppetArray.class);
  }

  @Override
  @Nullable
  public PuppetClassRef getClassRef() {
    return findChildByClass(PuppetClassRef.class);
  }

  @Override
  @Nullable
  public PuppetHashArrayAccesses getHashArrayAccesses() {
    return findChildByClass(PuppetHashArrayAccesses.class);
  }

  @Override
  @Nullable
  public PuppetNameWrapper getNameWrapper() {
    return findChildByClass(PuppetNameWrapper.class);
  }

  @Override
  @Nullable
  public PuppetQuotedText getQuotedText() {
    return findChildByClass(PuppetQuotedText.class);
  }

  @Override
  @Nullable
  public PuppetSelector getSelector() {
    return findChildByClass(PuppetSelector.class);
  }

  @Override
  @Nullable
  public PuppetVarWrapper getVarWrapper() {
    return findChildByClass(PuppetVarWrapper.class);
  }
}
