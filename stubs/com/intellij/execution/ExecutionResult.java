// Stand-in for the IDE platform: a started run.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;

public class ExecutionResult {
  private final ProcessHandler myHandler;

  public ExecutionResult(ProcessHandler handler) { myHandler = handler; }

  public ProcessHandler getProcessHandler() { return myHandler; }
}
