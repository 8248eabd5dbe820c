/*
 * Three-valued answer ordered NO, MAY, YES; max returns the stronger of two values.
 */
package com.intellij.lang.puppet.settings;

public enum PuppetTernary {
  NO,
  MAY,
  YES;

  public static PuppetTernary max(PuppetTernary a, PuppetTernary b) {
    if (a == YES || b == YES) {
      return YES;
    }
    if (a == MAY || b == MAY) {
      return MAY;
    }
    return NO;
  }
}
