// Stand-in for the IDE platform: a run state that starts one process.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;

/**
 * Drops the environment and returns no console, unlike the platform.
 */
public abstract class CommandLineState implements RunProfileState {
  protected CommandLineState(ExecutionEnvironment environment) {
  }

  protected abstract ProcessHandler startProcess() throws ExecutionException;

  @Override
  public ExecutionResult execute(Executor executor, ProgramRunner runner) throws ExecutionException {
    return new ExecutionResult(startProcess());
  }
}
