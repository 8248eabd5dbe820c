/*
 * Stub-backed define element, built either from a parsed AST node or from an index stub, with its
 * shared behaviour coming from PuppetResourceOrClassDefinition. Its one override is the item
 * presentation, which keeps PuppetItemPresentation's text but shows the class node icon.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.ide.PuppetItemPresentation;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceDefinitionStub;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.stubs.IStubElementType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A define (defined resource type); also the form of the built-in types in the stubs manifest.
 */
public abstract class PuppetResourceDefinition extends PuppetResourceOrClassDefinition<PuppetResourceDefinitionStub> {
  public PuppetResourceDefinition(@NotNull ASTNode node) {
    super(node);
  }

  public PuppetResourceDefinition(@NotNull PuppetResourceDefinitionStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Override
  public ItemPresentation getPresentation() {
    // The anonymous subclass overrides only the icon, and ignores the boolean argument, so the
    // same icon is returned in every state.
    return new PuppetItemPresentation(this) {
      @Nullable
      @Override
      public Icon getIcon(boolean b) {
        return AllIcons.Nodes.Class;
      }
    };
  }
}
