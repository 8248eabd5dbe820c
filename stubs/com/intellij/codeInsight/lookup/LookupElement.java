// Stand-in for the IDE platform: one completion item.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();

  public Object getObject() { return this; }

  /** Runs after the lookup string has replaced the typed prefix. */
  public void handleInsert(InsertionContext context) {
  }

  @Override
  public String toString() { return getLookupString(); }
}
