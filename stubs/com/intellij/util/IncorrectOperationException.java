// Stand-in for the IDE platform: a PSI change that cannot be made.
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException(String message) {
    super(message);
  }
}
