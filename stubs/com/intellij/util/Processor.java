// Stand-in for the IDE platform: processes items; false stops the processing.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
