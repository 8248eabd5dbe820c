// Stand-in for the IDE platform: base of run configurations bound to a project.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import org.jdom.Element;

/**
 * Ignores the factory, which the platform keeps for getFactory.
 */
public abstract class LocatableConfigurationBase implements RunConfiguration {
  private final Project myProject;
  private String myName;

  protected LocatableConfigurationBase(Project project, ConfigurationFactory factory, String name) {
    myProject = project;
    myName = name;
  }

  public Project getProject() { return myProject; }

  @Override
  public String getName() { return myName; }

  public abstract RunProfileState getState(Executor executor, ExecutionEnvironment environment) throws ExecutionException;

  public void checkConfiguration() throws RuntimeConfigurationException {
  }

  public void writeExternal(Element element) throws WriteExternalException {
    element.setAttribute("name", myName);
  }

  public void readExternal(Element element) throws InvalidDataException {
    if (element.getAttributeValue("name") != null) myName = element.getAttributeValue("name");
  }
}
