// Stand-in for the IDE platform: tells which module root holds a file.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectFileIndex {
  private final Project myProject;

  ProjectFileIndex(Project project) {
    myProject = project;
  }

  public VirtualFile getContentRootForFile(VirtualFile file) {
    return findRoot(file, true);
  }

  /** The library root that holds the file. */
  public VirtualFile getClassRootForFile(VirtualFile file) {
    return findRoot(file, false);
  }

  public boolean isInContent(VirtualFile file) {
    return getContentRootForFile(file) != null;
  }

  /**
   * Matches roots by path prefix only, while the platform's index also keeps excluded and ignored
   * files out of content.
   */
  private VirtualFile findRoot(VirtualFile file, boolean content) {
    for (Module module : ModuleManager.getInstance(myProject).getModules()) {
      ModuleRootManager manager = ModuleRootManager.getInstance(module);
      for (VirtualFile root : content ? manager.getContentRoots() : manager.getLibraryRoots()) {
        if (VfsUtilCore.isAncestor(root, file, false)) {
          return root;
        }
      }
    }
    return null;
  }
}
