/*
 * Shared stub-capable base for name elements, covering rename in two steps. setName capitalizes
 * the text for class references and then delegates. createRenamedElement parses the new name
 * inside an assignment snippet and keeps the result only if it matches this element's type and
 * text.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetClassRef;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetSymbolStub;
import com.intellij.lang.puppet.util.PuppetElementFactory;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

/**
 * A bare name (NAME_WRAPPER) or a capitalized type name (CLASS_REF).
 */
public abstract class PuppetName extends PuppetStubBasedQualifiedNamedElement<PuppetSymbolStub> {
  public PuppetName(@NotNull ASTNode node) {
    super(node);
  }

  public PuppetName(@NotNull PuppetSymbolStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Override
  public PsiElement setName(@NotNull String name, @NotNull TextRange range) {
    // type references stay capitalized in every part: Foo::Bar
    if (this instanceof PuppetClassRef) {
      StringBuilder sb = new StringBuilder(name);
      for (int i = 0; i < sb.length(); i++) {
        // Upper-cases index 0 and every character that follows "::". The i > 1 test keeps charAt(i
        // - 2) in range. For "foo::bar", index 5 follows ':' at 3 and 4, giving "Foo::Bar". All
        // other characters keep their case, and an empty name passes through unchanged.
        if (i == 0 || i > 1 && sb.charAt(i - 1) == ':' && sb.charAt(i - 2) == ':') sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
      }
      name = sb.toString();
    }
    // Names that are not class references reach the superclass exactly as given.
    return super.setName(name, range);
  }

  @NotNull
  @Override
  public PuppetNameIdentifierOwner createRenamedElement(String newName) {
    // "$x = " is five characters long, so offset 5 is where newName starts inside the snippet.
    PsiElement result = PuppetElementFactory.createLeafElement(getProject(), "$x = " + newName, 5);
    // Rejects the name when the parsed element has a different type from this one, or when its
    // text is not exactly newName, for example when it stops short of the full name.
    if (result.getNode().getElementType() != getNode().getElementType() || !newName.equals(result.getText())) {
      throw new IncorrectOperationException("not a valid name: " + newName);
    }
    // The cast relies on the type check above.
    return (PuppetNameIdentifierOwner)result;
  }
}
