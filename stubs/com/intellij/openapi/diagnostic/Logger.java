// Stand-in for the IDE platform: a logger writing to standard error; it never throws.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String myName;
  private Logger(String name) { myName = name; }
  public static Logger getInstance(Class<?> aClass) { return new Logger(aClass.getName()); }
  public void warn(String message) { log("WARN", message, null); }
  public void error(Throwable t) { log("ERROR", t.getMessage(), t); }

  public boolean assertTrue(boolean value) {
    if (!value) log("ERROR", "Assertion failed", new Throwable());
    return value;
  }

  private void log(String level, String message, Throwable t) {
    System.err.println(level + " [" + myName + "] " + message);
    if (t != null) t.printStackTrace();
  }
}
