// Stand-in for the IDE platform: a set of files: roots (module content, module libraries) or one PSI file.
package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.*;

public class GlobalSearchScope {
  private final List<VirtualFile> myRoots = new ArrayList<VirtualFile>();
  private final PsiFile myFile;
  private GlobalSearchScope(PsiFile file) { myFile = file; }
  public static GlobalSearchScope allScope(Project project) { return roots(project, true); }
  public static GlobalSearchScope projectScope(Project project) { return roots(project, false); }
  public static GlobalSearchScope fileScope(PsiFile file) { return new GlobalSearchScope(file); }

  private static GlobalSearchScope roots(Project project, boolean libraries) {
    GlobalSearchScope scope = new GlobalSearchScope(null);
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      Collections.addAll(scope.myRoots, ModuleRootManager.getInstance(module).getContentRoots());
      if (libraries) Collections.addAll(scope.myRoots, ModuleRootManager.getInstance(module).getLibraryRoots());
    }
    return scope;
  }

  public PsiFile getPsiFile() { return myFile; }

  /**
   * Only files under roots are listed, so a fileScope scope yields none; the platform's file scope
   * contains that file.
   */
  public List<VirtualFile> getFiles(String extension) {
    Map<String, VirtualFile> files = new LinkedHashMap<String, VirtualFile>();
    for (VirtualFile root : myRoots) {
      for (VirtualFile file : VfsUtilCore.collectFiles(root, extension)) files.put(file.getPath(), file);
    }
    return new ArrayList<VirtualFile>(files.values());
  }
}
