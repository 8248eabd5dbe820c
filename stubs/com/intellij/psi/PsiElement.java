// Stand-in for the IDE platform: an element of the PSI tree.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

/**
 * Declares only part of the platform's PsiElement methods; members such as add, delete,
 * getResolveScope and getUseScope are absent.
 */
public interface PsiElement {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];
  Project getProject();
  Language getLanguage();
  PsiManager getManager();
  PsiElement[] getChildren();
  PsiElement getParent();
  PsiElement getFirstChild();
  PsiElement getLastChild();
  PsiElement getNextSibling();
  PsiElement getPrevSibling();
  PsiFile getContainingFile();
  TextRange getTextRange();
  int getTextLength();
  int getTextOffset();
  String getText();
  PsiElement findElementAt(int offset);
  PsiReference findReferenceAt(int offset);
  void accept(PsiElementVisitor visitor);
  PsiElement replace(PsiElement newElement) throws IncorrectOperationException;
  boolean isValid();
  PsiReference getReference();
  PsiReference[] getReferences();
  boolean isEquivalentTo(PsiElement another);
  ASTNode getNode();
}
