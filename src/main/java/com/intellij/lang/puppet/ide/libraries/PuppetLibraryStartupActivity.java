package com.intellij.lang.puppet.ide.libraries;

import com.intellij.lang.puppet.PuppetFileType;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * Turns on the module libraries of each module that holds Puppet manifests, and brings enabled ones up to date.
 */
public class PuppetLibraryStartupActivity implements StartupActivity {
  @Override
  public void runActivity(@NotNull Project project) {
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      PuppetLibraryUpdateComponent component = PuppetLibraryUpdateComponent.getInstance(module);
      // Enabled modules are refreshed even without manifests; disabled ones are enabled only when
      // they hold a .pp file.
      if (component.isEnabled()) {
        // the saved roots may be stale: settings or module roots may have changed while closed
        component.onSettingsChange(PuppetProjectConfiguration.getInstance(project).getEnvironmentSettings());
      }
      else if (hasPuppetFiles(module)) {
        component.enableForTheFirstTime();
      }
    }
  }

  private static boolean hasPuppetFiles(@NotNull Module module) {
    // Stops at the first content root with any manifest; a module with no content roots has none.
    for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
      if (!VfsUtilCore.collectFiles(root, PuppetFileType.INSTANCE.getDefaultExtension()).isEmpty()) {
        return true;
      }
    }
    return false;
  }
}
