// Stand-in for the IDE platform: starts a run state and prints its output (entry point of the example).
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessHandler;

public class ExecutionUtil {
  /** Returns the exit code of the process. */
  public static int runAndPrint(RunProfileState state, Executor executor) throws ExecutionException {
    ProcessHandler handler = state.execute(executor, null).getProcessHandler();
    handler.addProcessListener(new ProcessAdapter() {
      @Override
      public void onTextAvailable(String text) {
        System.out.print(text);
      }
    });
    try {
      return handler.run();
    }
    catch (Exception e) {
      throw new ExecutionException(e.getMessage());
    }
  }
}
