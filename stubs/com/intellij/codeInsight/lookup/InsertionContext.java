// Stand-in for the IDE platform: the editor state while an item is inserted.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;

public class InsertionContext {
  private final Editor myEditor;
  private final int myTail;

  /** The text already holds the item, which ends at tail, where the caret is. */
  public InsertionContext(String text, int tail) {
    myEditor = new Editor(new Document(text));
    myEditor.getCaretModel().moveToOffset(tail);
    myTail = tail;
  }

  public Editor getEditor() { return myEditor; }

  public Document getDocument() { return myEditor.getDocument(); }

  public int getTailOffset() { return myTail; }
}
