// Stand-in for the IDE platform: a kind of run configuration.
package com.intellij.execution.configurations;

import javax.swing.Icon;

public interface ConfigurationType {
  String getDisplayName();

  String getConfigurationTypeDescription();

  Icon getIcon();

  String getId();

  ConfigurationFactory[] getConfigurationFactories();
}
