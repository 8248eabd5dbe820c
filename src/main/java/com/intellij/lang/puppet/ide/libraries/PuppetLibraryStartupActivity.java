package com.intellij.lang.puppet.ide.libraries;

import com.intellij.lang.puppet.PuppetFileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * Turns on the module libraries of each module that holds Puppet manifests.
 */
public class PuppetLibraryStartupActivity implements StartupActivity {
  @Override
  public void runActivity(@NotNull Project project) {
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      if (hasPuppetFiles(module)) {
        PuppetLibraryUpdateComponent.getInstance(module).enableForTheFirstTime();
      }
    }
  }

  private static boolean hasPuppetFiles(@NotNull Module module) {
    for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
      if (!VfsUtilCore.collectFiles(root, PuppetFileType.INSTANCE.getDefaultExtension()).isEmpty()) {
        return true;
      }
    }
    return false;
  }
}
