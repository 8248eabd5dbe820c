// Stand-in for the IDE platform: a copy of a module's libraries that replaces them on commit.
package com.intellij.openapi.roots;

import com.intellij.openapi.roots.libraries.LibraryTable;

public class ModifiableRootModel {
  private final ModuleRootManager myManager;
  private final LibraryTable myLibraryTable;

  ModifiableRootModel(ModuleRootManager manager) {
    myManager = manager;
    myLibraryTable = new LibraryTable(manager.myLibraryTable.getLibraries());
  }

  public LibraryTable getModuleLibraryTable() {
    return myLibraryTable;
  }

  /**
   * Unlike the platform, no write action is required.
   */
  public void commit() {
    myManager.myLibraryTable = myLibraryTable;
  }

  public void dispose() {
  }
}
