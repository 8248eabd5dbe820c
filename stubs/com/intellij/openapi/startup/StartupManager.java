// Stand-in for the IDE platform: holds tasks until the project is initialized.
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

import java.util.*;

public class StartupManager {
  private List<Runnable> myQueue = new ArrayList<>();

  public static StartupManager getInstance(Project project) {
    return project.getService(StartupManager.class);
  }

  public void runWhenProjectIsInitialized(Runnable runnable) {
    synchronized (this) {
      if (myQueue != null) {
        myQueue.add(runnable);
        return;
      }
    }
    runnable.run();
  }

  /** Called by the project manager once the project has opened: runs the waiting tasks in order. */
  public void projectInitialized() {
    List<Runnable> queue;
    synchronized (this) {
      queue = myQueue;
      myQueue = null;
    }
    for (Runnable runnable : queue) {
      runnable.run();
    }
  }
}
