// Stand-in for the IDE platform: a module's libraries.
package com.intellij.openapi.roots.libraries;

import java.util.*;

public class LibraryTable {
  private final List<Library> myLibraries;

  public LibraryTable(Library... libraries) {
    myLibraries = new ArrayList<>(Arrays.asList(libraries));
  }

  public Library getLibraryByName(String name) {
    for (Library library : myLibraries) {
      if (library.getName().equals(name)) {
        return library;
      }
    }
    return null;
  }

  public Library createLibrary(String name) {
    Library library = new Library(name);
    myLibraries.add(library);
    return library;
  }

  public Library[] getLibraries() {
    return myLibraries.toArray(new Library[0]);
  }
}
