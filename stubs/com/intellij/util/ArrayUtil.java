// Stand-in for the IDE platform: array helpers.
package com.intellij.util;

import java.lang.reflect.Array;
import java.util.Collection;

public class ArrayUtil {
  @SuppressWarnings("unchecked")
  public static <T> T[] toObjectArray(Collection<? extends T> collection, Class<T> aClass) {
    return collection.toArray((T[])Array.newInstance(aClass, collection.size()));
  }

  public static Object[] toObjectArray(Collection<?> collection) { return collection.toArray(); }
  /**
   * A null collection throws here; the platform returns an empty array.
   */
  public static String[] toStringArray(Collection<String> collection) { return collection.toArray(new String[0]); }
  public static <T> T getLastElement(T[] array) { return array.length == 0 ? null : array[array.length - 1]; }
}
