// Stand-in for the IDE platform: string helpers.
package com.intellij.openapi.util.text;

import java.util.Arrays;
import java.util.Collection;

public class StringUtil {
  /**
   * Always lowers the first letter, so "URL" gives "uRL", while the platform, like JavaBeans,
   * keeps "URL".
   */
  public static String decapitalize(String s) { return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }
  public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
  public static String notNullize(String s) { return notNullize(s, ""); }
  public static String notNullize(String s, String defaultValue) { return s == null ? defaultValue : s; }
  public static String join(String[] strings, int from, int to, String separator) { return join(Arrays.asList(strings).subList(from, to), separator); }
  public static String join(Collection<String> strings, String separator) { return String.join(separator, strings); }
  public static String replace(String text, String from, String to) { return text.replace(from, to); }
}
