// Stand-in for the IDE platform: feature-usage statistics, which are not collected.
package com.intellij.internal.statistic;

public class UsageTrigger {
  public static void trigger(String featureId) {
  }
}
