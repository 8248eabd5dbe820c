/*
 * Models a Puppet class definition that may name a parent class and can resolve that name to
 * another definition. The parent name comes from the stub when one is loaded and otherwise from
 * the parse tree, so getParentClass behaves the same for stub-backed and AST-backed elements.
 * getParentClass passes that name, with the current project, to the lookup on the class definition
 * stub type. Its presentation uses the platform's class node icon.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.ide.PuppetItemPresentation;
import com.intellij.lang.puppet.psi.PuppetClassParent;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetClassDefinitionStub;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetClassDefinitionType;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PuppetClassDefinition extends PuppetResourceOrClassDefinition<PuppetClassDefinitionStub> {
  protected PuppetClassDefinition(@NotNull PuppetClassDefinitionStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public PuppetClassDefinition(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  public String getParentClassName() {
    // Reading the stub first avoids loading the file's AST, so the stub must carry the same parent
    // name that the tree branch below would yield.
    PuppetClassDefinitionStub stub = getStub();
    if (stub != null) {
      return stub.getParentClassName();
    }

    final PsiElement classParent = PsiTreeUtil.findChildOfType(this, PuppetClassParent.class);
    if (classParent != null) {
      // The parent name is the last child of the parent clause, so a class with no parent clause,
      // or an empty one, gives null.
      final PsiElement classParentNameElement = classParent.getLastChild();
      if (classParentNameElement != null) {
        return classParentNameElement.getText();
      }
    }
    return null;
  }

  @Nullable
  public PuppetClassDefinition getParentClass() {
    final String parentClassName = getParentClassName();
    if (parentClassName == null) {
      return null;
    }

    return PuppetClassDefinitionType.getClassByName(parentClassName, getProject());
  }

  @Override
  public ItemPresentation getPresentation() {
    return new PuppetItemPresentation(this) {
      @Nullable
      @Override
      public Icon getIcon(boolean b) {
        return AllIcons.Nodes.Class;
      }
    };
  }
}
