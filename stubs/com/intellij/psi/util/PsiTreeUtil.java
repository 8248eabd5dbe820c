// Stand-in for the IDE platform: walks over PSI trees.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class PsiTreeUtil {
  /**
   * Always climbs PSI parents; the platform uses the stub tree when the element has a stub.
   */
  public static <T extends PsiElement> T getStubOrPsiParentOfType(PsiElement element, Class<T> aClass) {
    return getParentOfType(element, aClass);
  }

  @SafeVarargs
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<? extends T>... classes) {
    // When the element itself is a file, the platform returns null at once, while this loop still
    // looks at the file's parent.
    for (PsiElement parent = element == null ? null : element.getParent(); parent != null; parent = parent.getParent()) {
      for (Class<? extends T> aClass : classes) {
        if (aClass.isInstance(parent)) return (T)parent;
      }
      if (parent instanceof PsiFile) return null;
    }
    return null;
  }

  public static PsiElement getDeepestFirst(PsiElement element) {
    while (element.getFirstChild() != null) element = element.getFirstChild();
    return element;
  }

  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T[] getChildrenOfType(PsiElement element, Class<T> aClass) {
    List<T> children = getChildrenOfTypeAsList(element, aClass);
    return children.isEmpty() ? null : children.toArray((T[])Array.newInstance(aClass, children.size()));
  }

  public static <T extends PsiElement> List<T> getChildrenOfTypeAsList(PsiElement element, Class<T> aClass) {
    List<T> result = new ArrayList<T>();
    for (PsiElement child = element == null ? null : element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result;
  }

  public static <T extends PsiElement> T findChildOfType(PsiElement element, Class<T> aClass) {
    for (PsiElement child = element == null ? null : element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
      T found = findChildOfType(child, aClass);
      if (found != null) return found;
    }
    return null;
  }

  public static <T extends PsiElement> T getNextSiblingOfType(PsiElement sibling, Class<T> aClass) {
    for (PsiElement next = sibling == null ? null : sibling.getNextSibling(); next != null; next = next.getNextSibling()) {
      if (aClass.isInstance(next)) return aClass.cast(next);
    }
    return null;
  }

  public static <T extends PsiElement> T getPrevSiblingOfType(PsiElement sibling, Class<T> aClass) {
    for (PsiElement prev = sibling == null ? null : sibling.getPrevSibling(); prev != null; prev = prev.getPrevSibling()) {
      if (aClass.isInstance(prev)) return aClass.cast(prev);
    }
    return null;
  }

  public static PsiElement prevLeaf(PsiElement element) {
    while (element.getPrevSibling() == null) {
      element = element.getParent();
      if (element == null || element instanceof PsiFile) return null;
    }
    element = element.getPrevSibling();
    while (element.getLastChild() != null) element = element.getLastChild();
    return element;
  }
}
