// Stand-in for the IDE platform: error while writing settings.
package com.intellij.openapi.util;

public class WriteExternalException extends RuntimeException {
  public WriteExternalException(String message) {
    super(message);
  }
}
