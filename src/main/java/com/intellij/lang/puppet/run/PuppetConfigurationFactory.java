/*
 * Creates run configurations for the Puppet configuration type. The template it makes is named
 * "Puppet" and is the base from which the platform starts new Puppet run configurations.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class PuppetConfigurationFactory extends ConfigurationFactory {
  public PuppetConfigurationFactory(@NotNull ConfigurationType type) {
    super(type);
  }

  @NotNull
  @Override
  public RunConfiguration createTemplateConfiguration(@NotNull Project project) {
    return new PuppetRunConfiguration(project, this, "Puppet");
  }
}
