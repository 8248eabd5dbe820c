// Stand-in for the IDE platform: holder of the application.
package com.intellij.openapi.application;

public class ApplicationManager {
  private static final Application ourApplication = new Application();

  public static Application getApplication() {
    return ourApplication;
  }
}
