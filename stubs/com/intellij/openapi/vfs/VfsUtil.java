// Stand-in for the IDE platform: file helpers that write.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class VfsUtil extends VfsUtilCore {
  public static void saveText(VirtualFile file, String text) throws IOException {
    file.setBinaryContent(text.getBytes(StandardCharsets.UTF_8));
  }
}
