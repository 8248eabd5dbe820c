// Stand-in for the IDE platform: a run could not be started.
package com.intellij.execution;

public class ExecutionException extends Exception {
  public ExecutionException(String message) { super(message); }
}
