// Stand-in for the IDE platform: module lookups.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;

public class ModuleUtilCore {
  /** The module whose content holds the file (the only module). */
  public static Module findModuleForFile(VirtualFile file, Project project) {
    boolean inContent = ProjectRootManager.getInstance(project).getFileIndex().isInContent(file);
    return inContent ? ModuleManager.getInstance(project).getModules()[0] : null;
  }
}
