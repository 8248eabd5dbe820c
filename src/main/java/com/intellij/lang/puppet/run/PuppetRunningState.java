/*
 * Builds and starts the puppet process for a run configuration. startProcess reads the manifest
 * path from the parameters and the module roots of the project's current environment, then
 * assembles the command line from them. A termination listener is attached to the returned
 * handler, so the process's exit code is reported when it ends.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Runs `puppet apply` on the configured manifest, in its directory, with the current environment's modulepath.
 */
public class PuppetRunningState extends CommandLineState {
  @NotNull private final Project myProject;
  @NotNull private final PuppetRunnerParameters myParameters;

  public PuppetRunningState(@NotNull ExecutionEnvironment environment, @NotNull PuppetRunnerParameters parameters) {
    super(environment);
    myProject = environment.getProject();
    myParameters = parameters;
  }

  @NotNull
  @Override
  protected ProcessHandler startProcess() throws ExecutionException {
    // A path is required: without one the run fails with an ExecutionException before any process
    // starts.
    String path = myParameters.getFilePath();
    if (path == null) {
      throw new ExecutionException("No file to run");
    }
    GeneralCommandLine commandLine = new GeneralCommandLine();
    // On Windows the launcher is puppet.bat; elsewhere it is "puppet", found through the system
    // PATH.
    commandLine.setExePath(SystemInfo.isWindows ? "puppet.bat" : "puppet");
    commandLine.addParameter("apply");
    // The roots come already split, trimmed and with "$environment" substituted. For roots
    // ["/etc/m", "/opt/m"] on Unix the arguments become --modulepath /etc/m:/opt/m.
    List<String> moduleRoots =
      PuppetProjectConfiguration.getInstance(myProject).getEnvironmentSettings().getCurrentEnvironment().getModuleRoots();
    // With no module roots the --modulepath option is left out entirely.
    if (!moduleRoots.isEmpty()) {
      commandLine.addParameter("--modulepath");
      commandLine.addParameter(String.join(File.pathSeparator, moduleRoots));
    }
    // The manifest path goes last, after all options.
    commandLine.addParameter(path);
    // The manifest's own directory becomes the working directory, so relative paths used by the
    // run resolve beside it.
    commandLine.setWorkDirectory(new File(path).getParent());

    // The constructor launches the process and throws ExecutionException if it cannot start, for
    // example when the executable is not found.
    OSProcessHandler handler = new OSProcessHandler(commandLine);
    ProcessTerminatedListener.attach(handler);
    return handler;
  }
}
