// Stand-in for the IDE platform: a module's roots: its content root and its module libraries (saved in the module file).
package com.intellij.openapi.roots;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StoragePathMacros;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.*;

@State(name = "NewModuleRootManager", storages = @Storage(file = StoragePathMacros.MODULE_FILE))
public class ModuleRootManager implements PersistentStateComponent<ModuleRootManager.LibrariesState> {
  private final Module myModule;
  volatile LibraryTable myLibraryTable = new LibraryTable();

  private ModuleRootManager(Module module) {
    myModule = module;
  }

  public static ModuleRootManager getInstance(Module module) {
    return module.getComponent(ModuleRootManager.class);
  }

  /** The project directory. */
  public VirtualFile[] getContentRoots() {
    // Gives the project base directory, or nothing when it is null, where the platform returns the
    // content roots configured for the module.
    VirtualFile baseDir = myModule.getProject().getBaseDir();
    return baseDir == null ? new VirtualFile[0] : new VirtualFile[]{baseDir};
  }

  /** The CLASSES roots of all module libraries. */
  public VirtualFile[] getLibraryRoots() {
    List<VirtualFile> roots = new ArrayList<>();
    for (Library library : myLibraryTable.getLibraries()) {
      roots.addAll(Arrays.asList(library.getFiles(OrderRootType.CLASSES)));
    }
    return roots.toArray(new VirtualFile[0]);
  }

  public ModifiableRootModel getModifiableModel() {
    return new ModifiableRootModel(this);
  }

  @Override
  public LibrariesState getState() {
    LibrariesState state = new LibrariesState();
    for (Library library : myLibraryTable.getLibraries()) {
      LibraryState libraryState = new LibraryState();
      libraryState.name = library.getName();
      libraryState.roots = Arrays.asList(library.getUrls(OrderRootType.CLASSES));
      state.libraries.add(libraryState);
    }
    return state;
  }

  @Override
  public void loadState(LibrariesState state) {
    LibraryTable table = new LibraryTable();
    for (LibraryState libraryState : state.libraries) {
      Library.ModifiableModel model = table.createLibrary(libraryState.name).getModifiableModel();
      for (String url : libraryState.roots) {
        model.addRoot(url, OrderRootType.CLASSES);
      }
      model.commit();
    }
    myLibraryTable = table;
  }

  public static class LibrariesState {
    public List<LibraryState> libraries = new ArrayList<>();
  }

  public static class LibraryState {
    public String name;
    public List<String> roots = new ArrayList<>();
  }
}
