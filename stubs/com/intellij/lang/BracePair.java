// Stand-in for the IDE platform: a left and right brace token type.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public class BracePair {
  private final IElementType myLeft, myRight;

  /**
   * structural is ignored in this stub.
   */
  public BracePair(IElementType left, IElementType right, boolean structural) {
    myLeft = left;
    myRight = right;
  }

  public IElementType getLeftBraceType() { return myLeft; }
  public IElementType getRightBraceType() { return myRight; }
}
