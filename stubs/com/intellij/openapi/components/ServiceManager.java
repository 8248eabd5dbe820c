// Stand-in for the IDE platform: access to project services.
package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;

public class ServiceManager {
  public static <T> T getService(Project project, Class<T> serviceClass) {
    return project.getService(serviceClass);
  }
}
