// Stand-in for the IDE platform: error while reading stored settings.
package com.intellij.openapi.util;

/**
 * Unchecked here; the platform's class is a checked exception.
 */
public class InvalidDataException extends RuntimeException {
  public InvalidDataException(String message) {
    super(message);
  }
}
