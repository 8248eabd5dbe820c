// Stand-in for the IDE platform: a library, a named list of root URLs (the stand-in has only CLASSES roots).
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.util.*;

public class Library {
  private final String myName;
  private volatile List<String> myUrls = new ArrayList<>();

  Library(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  /**
   * Type is ignored: all roots are treated as CLASSES, unlike the platform's per-type roots.
   */
  public String[] getUrls(OrderRootType type) {
    return myUrls.toArray(new String[0]);
  }

  /** The roots that exist. */
  public VirtualFile[] getFiles(OrderRootType type) {
    List<VirtualFile> files = new ArrayList<>();
    for (String url : myUrls) {
      VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      if (file != null) {
        files.add(file);
      }
    }
    return files.toArray(new VirtualFile[0]);
  }

  public ModifiableModel getModifiableModel() {
    return new ModifiableModel();
  }

  /** Changes to the roots, made on commit. */
  public class ModifiableModel {
    private final List<String> myNewUrls = new ArrayList<>(myUrls);

    public void addRoot(VirtualFile file, OrderRootType type) {
      addRoot(file.getUrl(), type);
    }

    public void addRoot(String url, OrderRootType type) {
      if (!myNewUrls.contains(url)) {
        myNewUrls.add(url);
      }
    }

    public void removeRoot(String url, OrderRootType type) {
      myNewUrls.remove(url);
    }

    public void commit() {
      myUrls = myNewUrls;
    }
  }
}
