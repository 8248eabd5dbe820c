// Stand-in for the IDE platform: blocks that share one alignment start in one column.
package com.intellij.formatting;

public class Alignment {
  public enum Anchor { LEFT }

  private final boolean myAllowBackwardShift;

  private Alignment(boolean allowBackwardShift) { myAllowBackwardShift = allowBackwardShift; }

  /** With backward shift, earlier blocks move right to meet a later block that cannot move left. */
  public static Alignment createAlignment(boolean allowBackwardShift, Anchor anchor) { return new Alignment(allowBackwardShift); }

  public boolean isAllowBackwardShift() { return myAllowBackwardShift; }
}
