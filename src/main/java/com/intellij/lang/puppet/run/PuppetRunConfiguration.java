/*
 * Run configuration for a single Puppet file. It keeps one PuppetRunnerParameters object and
 * stores it as XML next to the base settings. checkConfiguration rejects a path that does not
 * resolve to a virtual file or does not end in the Puppet file type's default extension. getState
 * repeats the existence check, also requires the file to belong to a project module, and then
 * builds a PuppetRunningState from the same parameters object.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.LocatableConfigurationBase;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.lang.puppet.PuppetFileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.xmlb.XmlSerializer;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class PuppetRunConfiguration extends LocatableConfigurationBase {

  /**
   * This object is shared rather than copied: getRunnerParameters returns this instance, and
   * getState passes it on to the running state.
   */
  private PuppetRunnerParameters myRunnerParameters = new PuppetRunnerParameters();

  protected PuppetRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  public PuppetRunnerParameters getRunnerParameters() {
    return myRunnerParameters;
  }

  @NotNull
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return null;
  }

  @Override
  public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment env) throws ExecutionException {
    final Project project = env.getProject();
    String path = myRunnerParameters.getFilePath();
    // A null path short-circuits before pathToUrl is called; the lookup is then done again below
    // rather than reused.
    if (path == null || VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path)) == null) {
      throw new ExecutionException("Can't find file: " + path);
    }
    VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path));
    //checked above
    assert file != null;
    // The module is only checked for presence; it is not passed to the running state.
    Module module = ModuleUtilCore.findModuleForFile(file, project);

    if (module == null) {
      throw new ExecutionException("Can't find module for file");
    }
    return new PuppetRunningState(env, myRunnerParameters);
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    final String path = myRunnerParameters.getFilePath();

    if (path == null || VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path)) == null) {
      throw new RuntimeConfigurationException("Can't find file: " + path);
    }

    // The extension check runs only after the file has been found, and getState does not repeat
    // it.
    if (!FileUtilRt.extensionEquals(path, PuppetFileType.INSTANCE.getDefaultExtension())) {
      throw new RuntimeConfigurationException("Not a Puppet file");
    }
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    // The base attributes are written first, then the parameters' properties go into the same
    // element; readExternal reads them back in the same order.
    XmlSerializer.serializeInto(myRunnerParameters, element);
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    XmlSerializer.deserializeInto(myRunnerParameters, element);
  }
}
