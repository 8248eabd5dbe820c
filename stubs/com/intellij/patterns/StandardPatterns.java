// Stand-in for the IDE platform: pattern combinators.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

public class StandardPatterns {
  @SafeVarargs
  public static <T> ElementPattern<T> or(final ElementPattern<? extends T>... patterns) {
    return new ElementPattern<T>() {
      public boolean accepts(Object o, ProcessingContext context) {
        for (ElementPattern<? extends T> pattern : patterns) {
          if (pattern.accepts(o, context)) return true;
        }
        return false;
      }
    };
  }
}
