// Stand-in for the IDE platform: file name helpers.
package com.intellij.openapi.util.io;

public class FileUtilRt {
  public static boolean extensionEquals(String path, String extension) {
    int dot = path.lastIndexOf('.');
    return dot > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) && path.substring(dot + 1).equals(extension);
  }
}
