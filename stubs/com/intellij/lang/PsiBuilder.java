// Stand-in for the IDE platform: the token stream and markers a parser builds the tree with.
package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;

public interface PsiBuilder {
  Project getProject();
  IElementType getTokenType(); // skips whitespace and comments; null at the end
  String getTokenText();
  void advanceLexer();
  IElementType lookAhead(int steps);
  Marker mark();
  void error(String message);
  ASTNode getTreeBuilt();

  interface Marker {
    Marker precede();
    void drop();
    void rollbackTo();
    void done(IElementType type);
    void error(String message);
  }
}
