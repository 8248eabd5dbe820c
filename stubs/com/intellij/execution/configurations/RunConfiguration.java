// Stand-in for the IDE platform: a stored run configuration.
package com.intellij.execution.configurations;

public interface RunConfiguration {
  String getName();
}
