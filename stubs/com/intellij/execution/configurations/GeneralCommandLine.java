// Stand-in for the IDE platform: an executable with its parameters and working directory.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeneralCommandLine {
  private final List<String> myCommand = new ArrayList<String>(List.of("")); // the executable, then the parameters
  private File myWorkDirectory;

  public void setExePath(String exePath) { myCommand.set(0, exePath); }

  public void addParameter(String parameter) { myCommand.add(parameter); }

  public void setWorkDirectory(String path) { myWorkDirectory = new File(path); }

  /** Starts the process with stderr merged into stdout. */
  public Process createProcess() throws ExecutionException {
    try {
      // The platform merges stderr only when asked to.
      return new ProcessBuilder(myCommand).directory(myWorkDirectory).redirectErrorStream(true).start();
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
  }
}
