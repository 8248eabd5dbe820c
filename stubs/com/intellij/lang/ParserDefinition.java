// Stand-in for the IDE platform: what a language registers ("lang.parserDefinition") to be lexed and parsed.
package com.intellij.lang;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.*;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

public interface ParserDefinition {
  Lexer createLexer(Project project);
  PsiParser createParser(Project project);
  IFileElementType getFileNodeType();
  TokenSet getWhitespaceTokens();
  TokenSet getCommentTokens();
  PsiElement createElement(ASTNode node);
  PsiFile createFile(FileViewProvider viewProvider);
}
