// Stand-in for the IDE platform: finds files by file:// URL and holds the file system listeners.
package com.intellij.openapi.vfs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VirtualFileManager {
  private static final VirtualFileManager ourInstance = new VirtualFileManager();
  final List<VirtualFileListener> myListeners = new CopyOnWriteArrayList<>();

  public static VirtualFileManager getInstance() {
    return ourInstance;
  }

  public VirtualFile findFileByUrl(String url) {
    String path = VfsUtilCore.urlToPath(url);
    return path == null ? null : LocalFileSystem.getInstance().findFileByPath(path);
  }

  public void addVirtualFileListener(VirtualFileListener listener) {
    myListeners.add(listener);
  }

  public void removeVirtualFileListener(VirtualFileListener listener) {
    myListeners.remove(listener);
  }
}
