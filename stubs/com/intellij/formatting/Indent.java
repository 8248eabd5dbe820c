// Stand-in for the IDE platform: the indent of a block relative to its parent.
package com.intellij.formatting;

public class Indent {
  public enum Type { NONE, NORMAL, SPACES }

  private static final Indent NONE = new Indent(Type.NONE, 0, false, false);
  private static final Indent NORMAL = new Indent(Type.NORMAL, 0, false, false);

  private final Type myType;
  private final int mySpaces;
  private final boolean myRelativeToDirectParent;
  private final boolean myEnforceToChildren;

  private Indent(Type type, int spaces, boolean relativeToDirectParent, boolean enforceToChildren) {
    myType = type;
    mySpaces = spaces;
    myRelativeToDirectParent = relativeToDirectParent;
    myEnforceToChildren = enforceToChildren;
  }

  public static Indent getNoneIndent() { return NONE; }

  public static Indent getNormalIndent() { return NORMAL; }

  /** A new object on every call. */
  public static Indent getSpaceIndent(int spaces) { return new Indent(Type.SPACES, spaces, false, false); }

  public static Indent getIndent(Type type, boolean relativeToDirectParent, boolean enforceIndentToChildren) {
    return new Indent(type, 0, relativeToDirectParent, enforceIndentToChildren);
  }

  /** The columns this indent adds; negative space counts add none. */
  public int getSpaces(int indentSize) { return myType == Type.NORMAL ? indentSize : myType == Type.SPACES ? Math.max(0, mySpaces) : 0; }

  public boolean isRelativeToDirectParent() { return myRelativeToDirectParent; }

  public boolean isEnforceIndentToChildren() { return myEnforceToChildren; }
}
