// Stand-in for the IDE platform: collects the completion items that match a prefix.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.Map;

/**
 * Shares one sink and stop flag with its derived sets; matching is a case-insensitive start only,
 * unlike the platform's default camel-hump matcher.
 */
public class CompletionResultSet {
  private final PrefixMatcher myMatcher;
  private final Map<String, LookupElement> mySink;
  private final boolean[] myStopped;

  CompletionResultSet(String prefix, Map<String, LookupElement> sink, boolean[] stopped) {
    myMatcher = new PrefixMatcher(prefix);
    mySink = sink;
    myStopped = stopped;
  }

  public PrefixMatcher getPrefixMatcher() { return myMatcher; }

  public CompletionResultSet withPrefixMatcher(String prefix) { return new CompletionResultSet(prefix, mySink, myStopped); }

  public void addElement(LookupElement element) {
    String s = element.getLookupString();
    // case-insensitive start match; one item per lookup string, the first wins
    if (s.regionMatches(true, 0, myMatcher.getPrefix(), 0, myMatcher.getPrefix().length()) && !mySink.containsKey(s)) mySink.put(s, element);
  }

  public void addAllElements(Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public void stopHere() { myStopped[0] = true; }

  boolean isStopped() { return myStopped[0]; }

  public static class PrefixMatcher {
    private final String myPrefix;

    PrefixMatcher(String prefix) { myPrefix = prefix; }

    public String getPrefix() { return myPrefix; }
  }
}
