// Stand-in for the IDE platform: what happens after an item is inserted.
package com.intellij.codeInsight.lookup;

public interface InsertHandler<T extends LookupElement> {
  void handleInsert(InsertionContext context, T item);
}
