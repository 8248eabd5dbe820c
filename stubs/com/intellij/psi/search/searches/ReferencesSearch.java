// Stand-in for the IDE platform: finds the references to an element (but its own) in the project's indexed files.
package com.intellij.psi.search.searches;

import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;

import java.util.ArrayList;
import java.util.List;

public class ReferencesSearch {
  private final PsiElement myTarget;

  private ReferencesSearch(PsiElement target) { myTarget = target; }

  public static ReferencesSearch search(PsiElement target) { return new ReferencesSearch(target); }

  public List<PsiReference> findAll() {
    List<PsiReference> result = new ArrayList<PsiReference>();
    // Scans every indexed project file; the platform narrows by word index within the target's use
    // scope.
    for (PsiFile file : StubIndex.getIndexedFiles(myTarget.getProject(), GlobalSearchScope.projectScope(myTarget.getProject()))) {
      collect(file, result);
    }
    return result;
  }

  private void collect(PsiElement element, List<PsiReference> result) {
    for (PsiReference reference : element == myTarget ? PsiReference.EMPTY_ARRAY : element.getReferences()) {
      if (reference.isReferenceTo(myTarget)) result.add(reference);
    }
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) collect(child, result);
  }
}
