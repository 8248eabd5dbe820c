// Stand-in for the IDE platform: a parser that builds the tree through a PsiBuilder.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public interface PsiParser {
  ASTNode parse(IElementType root, PsiBuilder builder);
}
