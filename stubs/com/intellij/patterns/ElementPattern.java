// Stand-in for the IDE platform: a test on objects, mostly PSI elements.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

public interface ElementPattern<T> {
  boolean accepts(Object o, ProcessingContext context);
}
