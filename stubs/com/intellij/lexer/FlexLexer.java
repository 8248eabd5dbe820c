// Stand-in for the IDE platform: what a JFlex-generated lexer offers to FlexAdapter.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

import java.io.IOException;

public interface FlexLexer {
  void reset(CharSequence buf, int start, int end, int initialState);
  IElementType advance() throws IOException;
  int getTokenStart();
  int getTokenEnd();
}
