// Stand-in for the IDE platform: indent and alignment for a child typed in later.
package com.intellij.formatting;

public class ChildAttributes {
  private final Indent myIndent;
  private final Alignment myAlignment;

  public ChildAttributes(Indent childIndent, Alignment alignment) {
    myIndent = childIndent;
    myAlignment = alignment;
  }

  public Indent getChildIndent() { return myIndent; }

  public Alignment getAlignment() { return myAlignment; }
}
