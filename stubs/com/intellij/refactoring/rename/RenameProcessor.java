// Stand-in for the IDE platform: renames an element and its references, then saves the files (entry point of the example).
package com.intellij.refactoring.rename;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RenameProcessor {
  private final PsiElement myElement;
  private final String myNewName;

  /**
   * The project and both search flags are ignored here. The platform also renames matches in
   * comments and plain text when those flags are set.
   */
  public RenameProcessor(Project project, PsiElement element, String newName, boolean searchInComments, boolean searchTextOccurrences) {
    myElement = element;
    myNewName = newName;
  }

  public void run() {
    boolean accepted = false;
    for (RenamePsiElementProcessor processor : Extensions.getExtensions("renamePsiElementProcessor", RenamePsiElementProcessor.class)) {
      accepted |= processor.canProcessElement(myElement);
    }
    if (!accepted) throw new IncorrectOperationException("Cannot rename " + myElement.getText());
    List<PsiReference> references = new ArrayList<PsiReference>(ReferencesSearch.search(myElement).findAll());
    // later references first, so the offsets of earlier ones in the same file stay right
    Collections.sort(references, new Comparator<PsiReference>() {
      @Override
      public int compare(PsiReference r1, PsiReference r2) {
        return offset(r2) - offset(r1);
      }
    });
    Set<PsiFile> files = new LinkedHashSet<PsiFile>();
    files.add(myElement.getContainingFile());
    // each place is renamed once, also where a name and the element around it both refer to the target
    Set<List<Object>> places = new HashSet<List<Object>>();
    references.removeIf(reference -> !places.add(Arrays.asList(reference.getElement().getContainingFile(), offset(reference))));
    for (PsiReference reference : references) {
      files.add(reference.getElement().getContainingFile());
      reference.handleElementRename(myNewName);
    }
    if (myElement instanceof PsiNamedElement) ((PsiNamedElement)myElement).setName(myNewName);
    for (PsiFile file : files) {
      try {
        if (file.getVirtualFile() != null) VfsUtil.saveText(file.getVirtualFile(), file.getText());
      }
      catch (Exception e) {
        throw new IncorrectOperationException(e.getMessage());
      }
    }
  }

  private static int offset(PsiReference reference) {
    return reference.getElement().getTextRange().getStartOffset() + reference.getRangeInElement().getStartOffset();
  }
}
