// Stand-in for the IDE platform: helpers over files and file:// URLs.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class VfsUtilCore {
  public static String pathToUrl(String path) {
    return "file://" + path;
  }

  /** The path of a file:// URL, else null. */
  public static String urlToPath(String url) {
    return url.startsWith("file://") ? url.substring(7) : null;
  }

  /** The '/'-separated path of the file below the ancestor ("" for the ancestor itself), or null. */
  public static String getRelativePath(VirtualFile file, VirtualFile ancestor) {
    if (!isAncestor(ancestor, file, false)) {
      return null;
    }
    String relative = file.getPath().substring(ancestor.getPath().length());
    return relative.startsWith("/") ? relative.substring(1) : relative;
  }

  public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
    String root = ancestor.getPath();
    String path = file.getPath();
    return path.equals(root) ? !strict : path.startsWith(root.endsWith("/") ? root : root + "/");
  }

  public static String loadText(VirtualFile file) throws IOException {
    return new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
  }

  /** The files with the extension under the root, in path order. */
  public static List<VirtualFile> collectFiles(VirtualFile root, String extension) {
    List<VirtualFile> result = new ArrayList<>();
    if (root.isDirectory()) {
      for (VirtualFile child : root.getChildren()) {
        result.addAll(collectFiles(child, extension));
      }
    }
    else if (extension.equals(root.getExtension())) {
      result.add(root);
    }
    return result;
  }
}
