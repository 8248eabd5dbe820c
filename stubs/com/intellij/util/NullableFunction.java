// Stand-in for the IDE platform: function that may return null.
package com.intellij.util;

public interface NullableFunction<P, R> extends Function<P, R> {
}
