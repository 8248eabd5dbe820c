// Stand-in for the IDE platform: a file system event about one file.
package com.intellij.openapi.vfs;

public class VirtualFileEvent {
  private final VirtualFile myParent;

  /**
   * The file argument is dropped; the platform's event keeps it for getFile().
   */
  public VirtualFileEvent(VirtualFile file, VirtualFile parent) {
    myParent = parent;
  }

  public VirtualFile getParent() {
    return myParent;
  }
}
