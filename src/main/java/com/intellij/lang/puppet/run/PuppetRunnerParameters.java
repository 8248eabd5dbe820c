package com.intellij.lang.puppet.run;

import org.jetbrains.annotations.Nullable;

/**
 * The settings of a Puppet run configuration, stored by XmlSerializer as bean properties.
 */
public class PuppetRunnerParameters {
  @Nullable private String myFilePath;

  /**
   * XmlSerializer needs this public no-argument constructor to create the bean.
   */
  public PuppetRunnerParameters() {
  }

  /**
   * The local path of the manifest to apply.
   */
  @Nullable
  public String getFilePath() {
    // This is null until set, and startProcess then refuses to run.
    return myFilePath;
  }

  public void setFilePath(@Nullable String filePath) {
    myFilePath = filePath;
  }
}
