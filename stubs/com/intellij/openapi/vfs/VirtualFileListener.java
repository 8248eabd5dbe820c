// Stand-in for the IDE platform: listener of file system events.
package com.intellij.openapi.vfs;

public interface VirtualFileListener {
  default void fileCreated(VirtualFileEvent event) {
  }

  default void fileDeleted(VirtualFileEvent event) {
  }

  default void fileMoved(VirtualFileMoveEvent event) {
  }

  default void fileCopied(VirtualFileCopyEvent event) {
  }
}
