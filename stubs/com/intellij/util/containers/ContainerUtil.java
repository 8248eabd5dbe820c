// Stand-in for the IDE platform: collection helpers.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Function;

import java.util.*;

public class ContainerUtil {
  /**
   * A key mapped to null gives null here; the platform returns the default for a null value as
   * well.
   */
  public static <K, V> V getOrElse(Map<K, V> map, K key, V defaultValue) { return map.containsKey(key) ? map.get(key) : defaultValue; }

  @SafeVarargs
  public static <T> List<T> append(List<? extends T> list, T... values) {
    List<T> result = new ArrayList<T>(list);
    Collections.addAll(result, values);
    return result;
  }

  public static <T> List<T> emptyList() { return Collections.emptyList(); }
  public static <T> T getLastItem(List<T> list) { return list == null || list.isEmpty() ? null : list.get(list.size() - 1); }

  public static <T, V> List<V> map(Collection<? extends T> collection, Function<T, V> mapping) {
    List<V> result = new ArrayList<V>();
    for (T t : collection) result.add(mapping.fun(t));
    return result;
  }

  public static <T> List<T> filter(Collection<? extends T> collection, Condition<? super T> condition) {
    List<T> result = new ArrayList<T>();
    for (T t : collection) {
      if (condition.value(t)) result.add(t);
    }
    return result;
  }

  public static <T> ArrayList<T> newArrayList() { return new ArrayList<T>(); }

  public static <T> ArrayList<T> newArrayList(Iterable<? extends T> iterable) {
    ArrayList<T> result = new ArrayList<T>();
    for (T t : iterable) result.add(t);
    return result;
  }
}
