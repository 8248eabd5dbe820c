// Stand-in for the IDE platform: a file copied into a parent.
package com.intellij.openapi.vfs;

public class VirtualFileCopyEvent extends VirtualFileEvent {
  public VirtualFileCopyEvent(VirtualFile copy, VirtualFile parent) {
    super(copy, parent);
  }
}
