// Stand-in for the IDE platform: storage file names.
package com.intellij.openapi.components;

public class StoragePathMacros {
  /** The module's own file: MODULE_NAME.iml. */
  public static final String MODULE_FILE = "$MODULE_FILE$";
}
