/*
 * Registers Puppet as a run configuration type, with its display name and description from the
 * resource bundle, the plug-in icon and a single factory that produces PuppetRunConfiguration
 * templates.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.lang.puppet.PuppetBundle;

import javax.swing.Icon;

import icons.PuppetIcons;
import org.jetbrains.annotations.NotNull;

public class PuppetRunConfigurationType implements ConfigurationType {
  @Override
  public String getDisplayName() {
    return PuppetBundle.message("run.configuration.type.name");
  }

  @Override
  public String getConfigurationTypeDescription() {
    return PuppetBundle.message("run.configuration.type.description");
  }

  @Override
  public Icon getIcon() {
    return PuppetIcons.Puppet;
  }

  @NotNull
  @Override
  public String getId() {
    // Saved run configurations refer to their type by this identifier, so it has to stay the same
    // across releases.
    return "PuppetRunConfiguration";
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    // Each call builds a new factory bound to this type instance.
    return new ConfigurationFactory[]{new PuppetConfigurationFactory(this)};
  }
}
