// Stand-in for the IDE platform: the context of one run.
package com.intellij.execution.runners;

import com.intellij.openapi.project.Project;

public class ExecutionEnvironment {
  private final Project myProject;

  public ExecutionEnvironment(Project project) { myProject = project; }

  public Project getProject() { return myProject; }
}
