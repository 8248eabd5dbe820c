// Stand-in for the IDE platform: facts about the operating system.
package com.intellij.openapi.util;

public class SystemInfo {
  public static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");
}
