// Stand-in for the IDE platform: the PSI files of a project; a file is parsed again once its modification stamp changes.
package com.intellij.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.*;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.*;

public class PsiManager {
  private static final Map<Project, PsiManager> ourManagers = new HashMap<Project, PsiManager>();
  private final Project myProject;
  private final Map<String, PsiFile> myFiles = new HashMap<String, PsiFile>();
  private final Map<String, Long> myStamps = new HashMap<String, Long>();
  private PsiManager(Project project) { myProject = project; }

  public static synchronized PsiManager getInstance(Project project) {
    for (Iterator<Project> i = ourManagers.keySet().iterator(); i.hasNext(); ) {
      if (i.next().isDisposed()) i.remove();
    }
    PsiManager manager = ourManagers.get(project);
    if (manager == null) ourManagers.put(project, manager = new PsiManager(project));
    return manager;
  }

  public Project getProject() { return myProject; }

  public synchronized PsiFile findFile(VirtualFile file) {
    if (file.isDirectory() || !file.isValid()) return null;
    String path = file.getPath();
    long stamp = file.getModificationStamp();
    PsiFile psiFile = myFiles.get(path);
    if (psiFile != null && myStamps.get(path) == stamp) return psiFile;
    String text;
    try {
      text = VfsUtilCore.loadText(file);
    }
    catch (Exception e) {
      return null;
    }
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forExtension(file.getExtension());
    psiFile = createFile(file, file.getName(), definition == null ? Language.ANY : definition.getFileNodeType().getLanguage(), text);
    myFiles.put(path, psiFile);
    myStamps.put(path, stamp);
    return psiFile;
  }

  PsiFile createFile(VirtualFile file, String name, Language language, CharSequence text) {
    FileViewProvider viewProvider = new FileViewProvider(this, file, name, text);
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition != null) return definition.createFile(viewProvider);
    // With no parser definition the platform makes a plain-text file; this stub gives a
    // PsiFileBase whose file type is null.
    return new PsiFileBase(viewProvider, Language.ANY) {
      public FileType getFileType() { return null; }
    };
  }

  public boolean areElementsEquivalent(PsiElement element1, PsiElement element2) {
    // Only element1.isEquivalentTo(element2) is asked, even with a null element2; the platform
    // returns false on either null and also tries equals and element2.isEquivalentTo(element1).
    return element1 == element2 || element1 != null && element1.isEquivalentTo(element2);
  }
}
