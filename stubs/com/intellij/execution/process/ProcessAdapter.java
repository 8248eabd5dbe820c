// Stand-in for the IDE platform: hears the output and the end of a process.
package com.intellij.execution.process;

public abstract class ProcessAdapter {
  public void onTextAvailable(String text) {
  }

  public void processTerminated(int exitCode) {
  }
}
