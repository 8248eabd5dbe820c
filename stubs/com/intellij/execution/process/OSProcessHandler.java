// Stand-in for the IDE platform: a handler over an operating-system process.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;

public class OSProcessHandler extends ProcessHandler {
  public OSProcessHandler(GeneralCommandLine commandLine) throws ExecutionException { super(commandLine.createProcess()); }
}
