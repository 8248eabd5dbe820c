// Stand-in for the IDE platform: the allowed whitespace between two blocks.
package com.intellij.formatting;

public class Spacing {
  public final int minSpaces, maxSpaces, minLineFeeds, keepBlankLines;
  public final boolean keepLineBreaks;

  private Spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
    this.minSpaces = minSpaces;
    this.maxSpaces = Math.max(minSpaces, maxSpaces);
    this.minLineFeeds = minLineFeeds;
    this.keepLineBreaks = keepLineBreaks;
    this.keepBlankLines = keepBlankLines;
  }

  public static Spacing createSpacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
    return new Spacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines);
  }
}
