// Stand-in for the IDE platform: creates run configurations of one type.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {
  /**
   * Drops the type; the platform keeps it.
   */
  protected ConfigurationFactory(ConfigurationType type) {
  }

  public abstract RunConfiguration createTemplateConfiguration(Project project);
}
