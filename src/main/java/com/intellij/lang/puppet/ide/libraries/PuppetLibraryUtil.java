/*
 * Locates the bundled manifest of built-in types as a VirtualFile, cached in a static field, and
 * keeps each module's "Puppet modules" library matched to the current environment.
 * refreshPuppetLibsForModule first gathers the wanted roots, refreshing the file system as it
 * goes, then compares them with the library's current roots inside a write action. It commits
 * changes only when the two sets differ.
 */
package com.intellij.lang.puppet.ide.libraries;

import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The built-in types manifest and the module library of the current environment's Puppet modules.
 */
public final class PuppetLibraryUtil {
  /**
   * The library is found again by this name, so changing it makes a new library and no longer
   * finds one created earlier.
   */
  private static final String LIBRARY_NAME = "Puppet modules";
  private static final String STUBS_RESOURCE = "/com/intellij/lang/puppet/stubs/puppet_types.pp";

  /**
   * Read and written only inside the synchronized getter, and rebuilt once the file is no longer
   * valid.
   */
  private static VirtualFile ourStubsFile;

  private PuppetLibraryUtil() {
  }

  /**
   * The PSI of the bundled manifest of built-in types, metaparameters and facts.
   */
  @Nullable
  public static PsiFile getPuppetTypesStubsFile(@NotNull Project project) {
    VirtualFile file = getPuppetTypesStubsVirtualFile();
    return file == null ? null : PsiManager.getInstance(project).findFile(file);
  }

  /**
   * The bundled resource itself when it lies on disk, otherwise a copy in the temporary directory.
   */
  @Nullable
  private static synchronized VirtualFile getPuppetTypesStubsVirtualFile() {
    // The file is looked up again when it was never found or the cached file has become invalid,
    // for example because it was deleted.
    if (ourStubsFile == null || !ourStubsFile.isValid()) {
      URL url = PuppetLibraryUtil.class.getResource(STUBS_RESOURCE);
      if (url == null) {
        return null;
      }
      // The temporary copy is used only when the resource is not a plain file, for example when it
      // sits inside a jar.
      File file = new File(System.getProperty("java.io.tmpdir"), "puppet-stubs/puppet_types.pp");
      try {
        if ("file".equals(url.getProtocol())) {
          // A resource that is already a file on disk is used in place, with no copy.
          file = new File(url.toURI());
        }
        else {
          try (InputStream in = url.openStream()) {
            file.getParentFile().mkdirs();
            // REPLACE_EXISTING overwrites a copy left by an earlier call or run.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      catch (IOException | URISyntaxException e) {
        // On failure null is returned and the cache stays unset, so the next call tries again.
        return null;
      }
      // If the file system cannot find the file, the cache stays null and the next call tries
      // again.
      ourStubsFile = LocalFileSystem.getInstance().findFileByIoFile(file);
    }
    return ourStubsFile;
  }

  /**
   * Sets the roots of the module's Puppet library: the module directories under each existing
   * module root of the current environment, and the folder of the built-in types manifest.
   */
  public static void refreshPuppetLibsForModule(@NotNull final Module module) {
    if (module.isDisposed()) {
      return;
    }
    // A LinkedHashSet keeps roots in the order they were found and drops duplicates.
    final Set<VirtualFile> roots = new LinkedHashSet<VirtualFile>();
    for (String path : PuppetProjectConfiguration.getInstance(module.getProject()).getEnvironmentSettings().getCurrentEnvironment().getModuleRoots()) {
      // Module roots that do not exist or are not directories are skipped. Each immediate
      // subdirectory of a root becomes a library root; for example, a root holding apache/ and
      // ntp/ adds two.
      VirtualFile root = LocalFileSystem.getInstance().refreshAndFindFileByPath(path);
      if (root != null && root.isDirectory()) {
        for (VirtualFile child : root.getChildren()) {
          if (child.isDirectory()) {
            roots.add(child);
          }
        }
      }
    }
    VirtualFile stubsFile = getPuppetTypesStubsVirtualFile();
    if (stubsFile != null) {
      // The stub manifest's folder, not the file itself, becomes a root.
      roots.add(stubsFile.getParent());
    }
    // The module's root model may be changed only inside a write action.
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      @Override
      public void run() {
        ModifiableRootModel model = ModuleRootManager.getInstance(module).getModifiableModel();
        LibraryTable table = model.getModuleLibraryTable();
        Library library = table.getLibraryByName(LIBRARY_NAME);
        if (library == null) {
          library = table.createLibrary(LIBRARY_NAME);
        }
        // Set equality ignores order, so roots that are only reordered cause no change.
        Set<String> urls = new LinkedHashSet<String>(Arrays.asList(library.getUrls(OrderRootType.CLASSES)));
        Set<String> newUrls = new LinkedHashSet<String>();
        for (VirtualFile root : roots) {
          newUrls.add(root.getUrl());
        }
        if (urls.equals(newUrls)) {
          // When nothing changed, the modifiable model is disposed without a commit.
          model.dispose();
          return;
        }
        Library.ModifiableModel libraryModel = library.getModifiableModel();
        // Removing stale URLs first and then adding only missing ones keeps the roots that are
        // still wanted.
        for (String url : urls) {
          if (!newUrls.contains(url)) {
            libraryModel.removeRoot(url, OrderRootType.CLASSES);
          }
        }
        for (VirtualFile root : roots) {
          if (!urls.contains(root.getUrl())) {
            libraryModel.addRoot(root, OrderRootType.CLASSES);
          }
        }
        // The library model is committed before the module root model that holds it.
        libraryModel.commit();
        model.commit();
      }
    });
  }
}
