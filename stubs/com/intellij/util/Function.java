// Stand-in for the IDE platform: function of one argument.
package com.intellij.util;

public interface Function<P, R> {
  R fun(P p);
}
