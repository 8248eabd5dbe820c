// Stand-in for the IDE platform: a kind of file.
package com.intellij.openapi.fileTypes;

public interface FileType {
  String getDefaultExtension();
}
