/*
 * Base for stub-based elements whose text holds one possibly qualified name. The name comes from
 * the stub when one is attached, otherwise from the text inside getNameRange, which subclasses can
 * override. Qualified parts and the path before a part are computed by two static helpers, which
 * PuppetQuotedString also uses. Renaming builds the new name text and swaps in the element made by
 * the subclass's createRenamedElement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetAidedNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElementBase;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetSymbolStub;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A name written as one token, possibly qualified (a::b::c); renaming re-parses the new text.
 */
public abstract class PuppetStubBasedQualifiedNamedElement<S extends PuppetSymbolStub> extends PuppetStubBasedPsiElementBase<S>
  implements PuppetQualifiedNamedElement, PuppetAidedNameIdentifierOwner {
  public PuppetStubBasedQualifiedNamedElement(@NotNull ASTNode node) {
    super(node);
  }

  public PuppetStubBasedQualifiedNamedElement(@NotNull S stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Nullable
  public String getName() {
    S stub = getStub();
    // A stub answer avoids reading the AST; the text fallback maps an empty name to null, so
    // callers see no name rather than "".
    if (stub != null) return stub.getName();
    String name = getNameRange().substring(getText());
    return name.isEmpty() ? null : name;
  }

  @NotNull
  public TextRange getNameRange() {
    // By default the name is the whole text, starting at offset 0.
    return new TextRange(0, getTextLength());
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    PsiElement leaf = getFirstChild();
    // Only a lone leaf counts as the identifier: one child that is both first and last and has no
    // children of its own; anything else gives null.
    return leaf != null && leaf == getLastChild() && leaf.getFirstChild() == null ? leaf : null;
  }

  @NotNull
  public List<TextRange> getQualifiedPartRanges() {
    return splitQualified(getText(), getNameRange());
  }

  @NotNull
  public TextRange getQualifiedPathBeforeRange(@NotNull TextRange range) {
    return pathBefore(getText(), getNameRange(), range);
  }

  public PsiElement setName(@NotNull String name) {
    return setName(name, getNameRange());
  }

  public PsiElement setName(@NotNull String name, @NotNull TextRange range) {
    String text = getText();
    TextRange all = getNameRange();
    // Keeps the parts of the name outside range and replaces only range, so renaming one qualified
    // part preserves the rest. Example: text "a::b::c", with range 3..4 for "b", gives "a::" +
    // name + "::c". Text outside getNameRange is left out, because createRenamedElement receives
    // only the name.
    String newName = text.substring(all.getStartOffset(), range.getStartOffset()) + name + text.substring(range.getEndOffset(), all.getEndOffset());
    return replace(createRenamedElement(newName));
  }

  /**
   * Subclasses build a fresh element of their own kind from the full new name; setName returns
   * whatever replace gives for it.
   */
  public abstract PuppetNameIdentifierOwner createRenamedElement(String newName);

  // Parts of the name range split at "::"; a leading "::" gives no empty first part.
  static List<TextRange> splitQualified(String text, TextRange nameRange) {
    List<TextRange> result = new ArrayList<TextRange>();
    int start = nameRange.getStartOffset();
    int end = nameRange.getEndOffset();
    // A leading separator is skipped only when it lies wholly inside the range, so the first part
    // never begins with it.
    if (text.startsWith(SEP, start) && start + SEP.length() <= end) start += SEP.length();
    while (true) {
      int sep = text.indexOf(SEP, start);
      // A separator reaching past the range end stops the split, so text outside the name range is
      // never cut.
      if (sep < 0 || sep + SEP.length() > end) break;
      result.add(new TextRange(start, sep));
      start = sep + SEP.length();
    }
    // The last part runs to the range end and is always added, so a name ending in the separator
    // gives an empty last part. Example, if SEP is "::": "::a::b" with range 0..6 moves start to
    // 2, adds 2..3 ("a") at the separator at 3, then adds the final 5..6 ("b").
    result.add(new TextRange(start, end));
    return result;
  }

  // Path before a part, without its "::"; a part after only a leading "::" gets that "::" (top scope).
  static TextRange pathBefore(String text, TextRange nameRange, TextRange range) {
    int start = nameRange.getStartOffset();
    // end is where the separator before the part begins. If SEP is "::", the part "c" at 6..7 in
    // "a::b::c" gives end 4 and the path 0..4, "a::b".
    int end = range.getStartOffset() - SEP.length();
    if (end > start) return new TextRange(start, end);
    // end equal to start means the part follows only a leading separator, which becomes the path
    // (top scope): for "::b", part 2..3 gives 0..2. For the first part, end falls before start and
    // the empty range at start is returned.
    return end == start && text.startsWith(SEP, start) ? new TextRange(start, start + SEP.length()) : new TextRange(start, start);
  }
}
