// Stand-in for the IDE platform: the plain "Run" executor.
package com.intellij.execution.executors;

import com.intellij.execution.Executor;

public class DefaultRunExecutor implements Executor {
  private static final Executor INSTANCE = new DefaultRunExecutor();

  public static Executor getRunExecutorInstance() { return INSTANCE; }
}
