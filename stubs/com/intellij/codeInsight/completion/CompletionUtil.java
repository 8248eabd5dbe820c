// Stand-in for the IDE platform: completion constants.
package com.intellij.codeInsight.completion;

public class CompletionUtil {
  /**
   * The platform uses another marker word, also with the trailing space.
   */
  public static final String DUMMY_IDENTIFIER_TRIMMED = "Caretmarkerxyz";
  public static final String DUMMY_IDENTIFIER = DUMMY_IDENTIFIER_TRIMMED + " ";
}
