// Stand-in for the IDE platform: a file moved to a new parent.
package com.intellij.openapi.vfs;

public class VirtualFileMoveEvent extends VirtualFileEvent {
  public VirtualFileMoveEvent(VirtualFile file, VirtualFile newParent) {
    super(file, newParent);
  }
}
