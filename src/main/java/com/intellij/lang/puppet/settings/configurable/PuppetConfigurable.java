/*
 * Connects the Puppet settings page to the project configuration. createComponent builds an
 * environments form, and reset loads the stored settings into it. isModified compares the form's
 * settings with the stored ones by value, and apply writes them back, which also notifies
 * listeners. isModified, apply and reset have no effect while no form exists, that is before
 * createComponent and after disposeUIResources.
 */
package com.intellij.lang.puppet.settings.configurable;

import com.intellij.lang.puppet.PuppetBundle;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.lang.puppet.settings.configurable.environment.PuppetEnvironmentsForm;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Puppet settings page: the environments form, checked against the project configuration.
 */
public class PuppetConfigurable implements Configurable {
  @NotNull private final Project myProject;
  @Nullable private PuppetEnvironmentsForm myForm;

  public PuppetConfigurable(@NotNull Project project) {
    myProject = project;
  }

  @Override
  public String getDisplayName() {
    return PuppetBundle.message("settings.puppet.display.name");
  }

  @Nullable
  @Override
  public JComponent createComponent() {
    // Each call creates a new form, replacing any previous one.
    myForm = new PuppetEnvironmentsForm(myProject);
    return myForm.getPanel();
  }

  @Override
  public boolean isModified() {
    // Relies on PuppetEnvironmentSettings.equals, which compares the environments in order, the
    // current name and the sync flag.
    return myForm != null && !myForm.getEnvironmentSettings().equals(getConfiguration().getEnvironmentSettings());
  }

  @Override
  public void apply() {
    if (myForm != null) {
      getConfiguration().setEnvironmentSettings(myForm.getEnvironmentSettings());
    }
  }

  /**
   * Must run before isModified and apply: the form reads the selected row.
   */
  @Override
  public void reset() {
    if (myForm != null) {
      myForm.setEnvironmentSettings(getConfiguration().getEnvironmentSettings());
    }
  }

  @Override
  public void disposeUIResources() {
    // Dropping the form makes isModified return false and leaves apply and reset inert until the
    // next createComponent.
    myForm = null;
  }

  @NotNull
  private PuppetProjectConfiguration getConfiguration() {
    return PuppetProjectConfiguration.getInstance(myProject);
  }
}
