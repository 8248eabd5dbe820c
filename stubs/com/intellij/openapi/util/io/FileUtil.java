// Stand-in for the IDE platform: file helpers.
package com.intellij.openapi.util.io;

import java.io.File;

public class FileUtil extends FileUtilRt {
  public static File findFirstThatExist(String... paths) {
    for (String path : paths) {
      File file = new File(path);
      if (file.exists()) {
        return file;
      }
    }
    return null;
  }

  public static String expandUserHome(String path) {
    if (path.equals("~") || path.startsWith("~/") || path.startsWith("~\\")) {
      return System.getProperty("user.home") + path.substring(1);
    }
    return path;
  }
}
