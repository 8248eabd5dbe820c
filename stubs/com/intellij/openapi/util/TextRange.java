// Stand-in for the IDE platform: a range [start, end) of text offsets, equal by value.
package com.intellij.openapi.util;

public class TextRange {
  private final int myStart, myEnd;

  /**
   * No check that start is not above end, while the platform's constructor rejects such a range.
   */
  public TextRange(int start, int end) {
    myStart = start;
    myEnd = end;
  }

  public static TextRange create(int start, int end) { return new TextRange(start, end); }
  public static TextRange allOf(String s) { return new TextRange(0, s.length()); }
  public int getStartOffset() { return myStart; }
  public int getEndOffset() { return myEnd; }
  public String substring(String s) { return s.substring(myStart, myEnd); }
  public TextRange shiftRight(int delta) { return new TextRange(myStart + delta, myEnd + delta); }

  public TextRange intersection(TextRange range) {
    int start = Math.max(myStart, range.myStart), end = Math.min(myEnd, range.myEnd);
    return start <= end ? new TextRange(start, end) : null;
  }

  public boolean equals(Object o) { return o instanceof TextRange && ((TextRange)o).myStart == myStart && ((TextRange)o).myEnd == myEnd; }
  public int hashCode() { return myStart * 31 + myEnd; }
  public String toString() { return "(" + myStart + "," + myEnd + ")"; }
}
