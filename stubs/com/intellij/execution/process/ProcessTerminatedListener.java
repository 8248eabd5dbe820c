// Stand-in for the IDE platform: prints the exit code when a process ends.
package com.intellij.execution.process;

public class ProcessTerminatedListener extends ProcessAdapter {
  private final ProcessHandler myHandler;

  private ProcessTerminatedListener(ProcessHandler handler) { myHandler = handler; }

  public static void attach(ProcessHandler handler) { handler.addProcessListener(new ProcessTerminatedListener(handler)); }

  @Override
  public void processTerminated(int exitCode) {
    myHandler.notifyTextAvailable("\nProcess finished with exit code " + exitCode + "\n");
  }
}
