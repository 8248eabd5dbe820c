// Stand-in for the IDE platform: opens a directory as the project and closes it.
package com.intellij.openapi.project;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.startup.StartupManager;

import java.io.File;

public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();
  private volatile Project myOpenProject;

  public static ProjectManager getInstance() {
    return ourInstance;
  }

  /** Makes the module and its components, runs the "postStartupActivity" extensions, then the waiting tasks. */
  public Project loadAndOpenProject(String dirPath) {
    Project project = new Project(new File(dirPath));
    myOpenProject = project;
    ModuleManager.getInstance(project);
    for (StartupActivity activity : Extensions.getExtensions("postStartupActivity", StartupActivity.class)) {
      activity.runActivity(project);
    }
    StartupManager.getInstance(project).projectInitialized();
    try {
      com.intellij.util.Alarm.waitForPendingRequests();
    }
    catch (InterruptedException ignored) {
    }
    return project;
  }

  public void closeProject(Project project) {
    project.close();
    if (myOpenProject == project) {
      myOpenProject = null;
    }
  }

  /**
   * Holds only the last opened project; the platform ProjectManager tracks several at once.
   */
  public Project getOpenProject() {
    return myOpenProject;
  }
}
