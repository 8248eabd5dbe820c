/*
 * Makes a quoted string node its own name identifier, with the name being the text inside the
 * quotes. Qualified-part and path ranges come from the static helpers of
 * PuppetStubBasedQualifiedNamedElement applied to that inner range. Renaming splices new text into
 * the range, reparses it through PuppetElementFactory and swaps the new node in.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.util.PuppetElementFactory;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A quoted string; its name is the raw text between the quotes (escapes and interpolations as written).
 */
public abstract class PuppetQuotedString extends PuppetPsiCompositeElementImpl implements PuppetNameIdentifierOwner, PuppetQualifiedNamedElement {
  public PuppetQuotedString(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  public TextRange getNameRange() {
    String text = getText();
    int len = text.length();
    // Empty text gives an empty range, so getName returns "" instead of failing on a substring.
    if (len == 0) return new TextRange(0, 0);
    // The closing quote is dropped only when the text is longer than one character and its last
    // character matches the first; an unterminated string keeps everything after the opening
    // quote. Example: 'abc' (length 5) gives range 1..4, "abc"; the unterminated 'ab (length 3)
    // gives 1..3, "ab".
    return new TextRange(1, len > 1 && text.charAt(len - 1) == text.charAt(0) ? len - 1 : len);
  }

  @Nullable
  public String getName() {
    return getNameRange().substring(getText());
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    return this;
  }

  @NotNull
  public List<TextRange> getQualifiedPartRanges() {
    return PuppetStubBasedQualifiedNamedElement.splitQualified(getText(), getNameRange());
  }

  @NotNull
  public TextRange getQualifiedPathBeforeRange(@NotNull TextRange range) {
    return PuppetStubBasedQualifiedNamedElement.pathBefore(getText(), getNameRange(), range);
  }

  @Nullable
  @Override
  public PsiElement setName(@NotNull String name) {
    // The quote character is read from the first character, and each occurrence of it in the new
    // name gets a backslash, so the name cannot close the string early; empty text falls back to a
    // single quote.
    String quote = getText().isEmpty() ? "'" : getText().substring(0, 1);
    return setName(name.replace(quote, "\\" + quote), getNameRange());
  }

  @Nullable
  public PsiElement setName(@NotNull String name, @NotNull TextRange range) {
    String text = getText();
    String newText = text.substring(0, range.getStartOffset()) + name + text.substring(range.getEndOffset());
    // Parses the new string as the right side of an assignment and takes the leaf at offset 5,
    // where the string starts after the five characters "$x = ".
    PsiElement result = PuppetElementFactory.createLeafElement(getProject(), "$x = " + newText, 5);
    // Rejects the new text when it lexes as a different element type or when the parsed leaf does
    // not span exactly the new text, so an invalid string never enters the tree.
    if (result.getNode().getElementType() != getNode().getElementType() || !newText.equals(result.getText())) {
      throw new IncorrectOperationException("not a valid string: " + newText);
    }
    return replace(result);
  }
}
