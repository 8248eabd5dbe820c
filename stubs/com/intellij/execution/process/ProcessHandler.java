// Stand-in for the IDE platform: a running process whose output goes to its listeners.
package com.intellij.execution.process;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProcessHandler {
  private final Process myProcess;
  private final List<ProcessAdapter> myListeners = new CopyOnWriteArrayList<ProcessAdapter>();

  protected ProcessHandler(Process process) { myProcess = process; }

  public void addProcessListener(ProcessAdapter listener) { myListeners.add(listener); }

  public void notifyTextAvailable(String text) {
    for (ProcessAdapter listener : myListeners) listener.onTextAvailable(text);
  }

  /** Copies the output to the listeners until the process ends, then tells them the exit code, which it returns. */
  public int run() throws IOException, InterruptedException {
    char[] buffer = new char[4096];
    // Reads only standard output, unlike the platform, which also forwards error output.
    try (Reader in = new InputStreamReader(myProcess.getInputStream())) {
      for (int n; (n = in.read(buffer)) > 0; ) notifyTextAvailable(new String(buffer, 0, n));
    }
    int exitCode = myProcess.waitFor();
    for (ProcessAdapter listener : myListeners) listener.processTerminated(exitCode);
    return exitCode;
  }
}
