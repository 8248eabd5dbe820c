// Stand-in for the IDE platform: makes PSI files from text.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

public class PsiFileFactory {
  private final Project myProject;
  private PsiFileFactory(Project project) { myProject = project; }
  public static PsiFileFactory getInstance(Project project) { return new PsiFileFactory(project); }

  public PsiFile createFileFromText(String name, Language language, CharSequence text) {
    // The view provider gets a null virtual file here, where the platform uses an in-memory one.
    return PsiManager.getInstance(myProject).createFile(null, name, language, text);
  }
}
