// Stand-in for the IDE platform: the PSI behaviour of elements backed by a tree node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public abstract class ASTDelegatePsiElement implements NavigatablePsiElement {
  private final ASTNode myNode;
  protected ASTDelegatePsiElement(ASTNode node) { myNode = node; }
  public ASTNode getNode() { return myNode; }
  private static PsiElement psi(ASTNode node) { return node == null ? null : node.getPsi(); }
  public PsiElement getParent() { return psi(getNode().getTreeParent()); }
  public PsiElement getFirstChild() { return psi(getNode().getFirstChildNode()); }
  public PsiElement getLastChild() { return psi(getNode().getLastChildNode()); }
  public PsiElement getNextSibling() { return psi(getNode().getTreeNext()); }
  public PsiElement getPrevSibling() { return psi(getNode().getTreePrev()); }

  public PsiElement[] getChildren() {
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (!child.isLeaf()) result.add(child.getPsi());
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  public String getText() { return getNode().getText(); }
  public int getTextLength() { return getNode().getTextLength(); }
  public TextRange getTextRange() { return getNode().getTextRange(); }
  public int getTextOffset() { return getNode().getStartOffset(); }

  public PsiFile getContainingFile() {
    ASTNode root = getNode();
    while (root.getTreeParent() != null) root = root.getTreeParent();
    return root.getPsi() instanceof PsiFile ? (PsiFile)root.getPsi() : null;
  }

  public Project getProject() {
    PsiFile file = getContainingFile();
    if (file == null) throw new IllegalStateException("Element is not in a file: " + this);
    return file.getProject();
  }

  public PsiManager getManager() { return PsiManager.getInstance(getProject()); }

  public Language getLanguage() {
    Language language = getNode().getElementType().getLanguage();
    PsiElement parent = getParent();
    return language == Language.ANY && parent != null ? parent.getLanguage() : language;
  }

  public boolean isValid() {
    PsiFile file = getContainingFile();
    return file != null && (file == this || file.isValid());
  }

  public boolean isEquivalentTo(PsiElement another) { return this == another; }
  public PsiReference[] getReferences() { return PsiReferenceRegistrar.getReferencesFromProviders(this); }

  public PsiReference getReference() {
    PsiReference[] references = getReferences();
    return references.length == 0 ? null : references[0];
  }

  public void accept(PsiElementVisitor visitor) { visitor.visitElement(this); }
  public PsiElement findElementAt(int offset) { return psi(getNode().findLeafElementAt(offset)); }

  public PsiReference findReferenceAt(int offset) {
    int base = getNode().getStartOffset();
    for (PsiElement element = findElementAt(offset); element != null; element = element == this ? null : element.getParent()) {
      int start = element.getTextRange().getStartOffset() - base;
      for (PsiReference reference : element.getReferences()) {
        TextRange range = reference.getRangeInElement();
        if (start + range.getStartOffset() <= offset && offset < start + range.getEndOffset()) return reference;
      }
    }
    return null;
  }

  public PsiElement replace(PsiElement newElement) {
    getNode().getTreeParent().replaceChild(getNode(), newElement.getNode());
    return newElement.getNode().getPsi();
  }

  public String getName() { return null; }
  public ItemPresentation getPresentation() { return null; }

  /**
   * In this stub navigate does nothing and canNavigate and canNavigateToSource return false, while
   * the platform's elements can navigate to their source text.
   */
  public void navigate(boolean requestFocus) {
  }

  public boolean canNavigate() { return false; }
  public boolean canNavigateToSource() { return false; }

  protected <T> T findChildByClass(Class<T> aClass) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  protected <T> T findNotNullChildByClass(Class<T> aClass) {
    T child = findChildByClass(aClass);
    if (child == null) throw new IllegalStateException(aClass.getSimpleName() + " missing in " + this);
    return child;
  }

  protected PsiElement findChildByType(IElementType type) { return psi(getNode().findChildByType(type)); }
  public String toString() { return getClass().getSimpleName() + "(" + getNode().getElementType() + ")"; }
}
