// Stand-in for the IDE platform: the project's roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;

public class ProjectRootManager {
  private final ProjectFileIndex myFileIndex;

  private ProjectRootManager(Project project) {
    myFileIndex = new ProjectFileIndex(project);
  }

  public static ProjectRootManager getInstance(Project project) {
    return project.getService(ProjectRootManager.class);
  }

  public ProjectFileIndex getFileIndex() {
    return myFileIndex;
  }
}
