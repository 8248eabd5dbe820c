// Stand-in for the IDE platform: an editable text.
package com.intellij.openapi.editor;

public class Document {
  private final StringBuilder myText;
  public Document(CharSequence text) { myText = new StringBuilder(text); }
  public String getText() { return myText.toString(); }
  public CharSequence getCharsSequence() { return myText; }
  /**
   * Needs no write action here, unlike the IDE's document, which asserts that one is running.
   */
  public void insertString(int offset, CharSequence s) { myText.insert(offset, s); }
}
