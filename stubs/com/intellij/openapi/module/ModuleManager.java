// Stand-in for the IDE platform: the modules of a project (one, named after the project directory).
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public class ModuleManager {
  private final Module[] myModules;
  private boolean myCreated;

  private ModuleManager(Project project) {
    myModules = new Module[]{new Module(project)};
  }

  public static ModuleManager getInstance(Project project) {
    ModuleManager manager = project.getService(ModuleManager.class);
    manager.createComponents();
    return manager;
  }

  // Outside the constructor, so that components may ask for the module manager.
  private synchronized void createComponents() {
    if (!myCreated) {
      myCreated = true;
      for (Module module : myModules) {
        module.createComponents();
      }
    }
  }

  public Module[] getModules() {
    return myModules;
  }
}
