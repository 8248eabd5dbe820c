// Stand-in for the IDE platform: a node of the mutable syntax tree (a composite, or a leaf with text).
package com.intellij.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

public class ASTNode {
  private final IElementType myType;
  private final String myText;
  private ASTNode myParent, myFirst, myLast, myPrev, myNext;
  private PsiElement myPsi;
  private int myLength = -1;
  private static long ourModificationCount;
  String myErrorMessage;

  public ASTNode(IElementType type, CharSequence text) {
    myType = type;
    myText = text == null ? null : text.toString();
  }

  public IElementType getElementType() { return myType; }
  public boolean isLeaf() { return myText != null; }
  public ASTNode getTreeParent() { return myParent; }
  public ASTNode getTreeNext() { return myNext; }
  public ASTNode getTreePrev() { return myPrev; }
  public ASTNode getFirstChildNode() { return myFirst; }
  public ASTNode getLastChildNode() { return myLast; }

  public String getText() {
    if (myText != null) return myText;
    StringBuilder text = new StringBuilder();
    for (ASTNode child = myFirst; child != null; child = child.myNext) text.append(child.getText());
    return text.toString();
  }

  public int getTextLength() {
    if (myLength < 0) {
      myLength = myText != null ? myText.length() : 0;
      for (ASTNode child = myFirst; child != null; child = child.myNext) myLength += child.getTextLength();
    }
    return myLength;
  }

  public int getStartOffset() {
    int offset = myParent == null ? 0 : myParent.getStartOffset();
    for (ASTNode prev = myPrev; prev != null; prev = prev.myPrev) offset += prev.getTextLength();
    return offset;
  }

  public TextRange getTextRange() {
    int start = getStartOffset();
    return new TextRange(start, start + getTextLength());
  }

  public ASTNode findChildByType(IElementType type) {
    ASTNode child = myFirst;
    while (child != null && child.myType != type) child = child.myNext;
    return child;
  }

  public ASTNode findLeafElementAt(int offset) {
    if (offset < 0 || offset >= getTextLength()) return null;
    ASTNode node = this;
    while (node.myText == null) {
      ASTNode child = node.myFirst;
      for (; child != null && offset >= child.getTextLength(); child = child.myNext) offset -= child.getTextLength();
      if (child == null) return null;
      node = child;
    }
    return node;
  }

  /**
   * This stub accepts any anchor; the platform asserts it is a child of this node.
   */
  public void addChild(ASTNode child, ASTNode anchorBefore) {
    if (child.myParent != null) child.myParent.removeChild(child);
    child.myParent = this;
    child.myNext = anchorBefore;
    child.myPrev = anchorBefore == null ? myLast : anchorBefore.myPrev;
    if (child.myPrev == null) myFirst = child; else child.myPrev.myNext = child;
    if (anchorBefore == null) myLast = child; else anchorBefore.myPrev = child;
    changed();
  }

  public void addLeaf(IElementType type, CharSequence text, ASTNode anchorBefore) {
    addChild(new ASTNode(type, text), anchorBefore);
  }

  public void removeChild(ASTNode child) {
    if (child.myPrev == null) myFirst = child.myNext; else child.myPrev.myNext = child.myNext;
    if (child.myNext == null) myLast = child.myPrev; else child.myNext.myPrev = child.myPrev;
    child.myParent = child.myPrev = child.myNext = null;
    changed();
  }

  public void replaceChild(ASTNode oldChild, ASTNode newChild) {
    ASTNode anchor = oldChild.myNext;
    removeChild(oldChild);
    addChild(newChild, anchor);
  }

  /** Grows with every change of any tree. */
  public static long getModificationCount() { return ourModificationCount; }

  private void changed() {
    ourModificationCount++;
    for (ASTNode node = this; node != null; node = node.myParent) node.myLength = -1;
  }

  public PsiElement getPsi() {
    if (myPsi == null) myPsi = createPsi();
    return myPsi;
  }

  public void setPsi(PsiElement psi) { myPsi = psi; }

  private PsiElement createPsi() {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myType.getLanguage());
    if (myText != null) {
      if (myType == TokenType.WHITE_SPACE || definition != null && definition.getWhitespaceTokens().contains(myType)) return new WhiteSpace(this);
      return definition != null && definition.getCommentTokens().contains(myType) ? new Comment(this) : new LeafPsiElement(this);
    }
    if (myType == TokenType.ERROR_ELEMENT) return new ErrorElement(this);
    return definition != null ? definition.createElement(this) : new ASTWrapperPsiElement(this);
  }

  public String toString() { return myType.toString(); }

  private static class WhiteSpace extends LeafPsiElement implements PsiWhiteSpace {
    WhiteSpace(ASTNode node) { super(node); }
  }

  private static class Comment extends LeafPsiElement implements PsiComment {
    Comment(ASTNode node) { super(node); }
  }

  private static class ErrorElement extends ASTWrapperPsiElement implements PsiErrorElement {
    ErrorElement(ASTNode node) { super(node); }

    public String getErrorDescription() { return getNode().myErrorMessage; }
  }
}
