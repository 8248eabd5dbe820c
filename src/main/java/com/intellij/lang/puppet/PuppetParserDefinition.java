/*
 * Connects the Puppet lexer, parser and PSI for the platform. The lexer is created with the
 * project, and the file node type and the whitespace, comment and string token sets come from
 * PuppetTokenTypeSets. Each AST node becomes PSI through PuppetTokenTypes.Factory, and the file
 * root becomes a PuppetPsiFileImpl.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lang.puppet.lexer.PuppetLexer;
import com.intellij.lang.puppet.lexer.PuppetTokenTypeSets;
import com.intellij.lang.puppet.parser.PuppetParser;
import com.intellij.lang.puppet.psi.PuppetPsiFileImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public class PuppetParserDefinition implements ParserDefinition {
  @NotNull
  public Lexer createLexer(Project project) {
    return new PuppetLexer(project);
  }

  public PsiParser createParser(Project project) {
    return new PuppetParser();
  }

  public IFileElementType getFileNodeType() {
    return PuppetTokenTypeSets.PUPPET_FILE;
  }

  @NotNull
  public TokenSet getWhitespaceTokens() {
    // The platform's parser builder skips tokens in the whitespace and comment sets, so the parser
    // never sees them as ordinary tokens.
    return PuppetTokenTypeSets.WHITESPACES;
  }

  @NotNull
  public TokenSet getCommentTokens() {
    return PuppetTokenTypeSets.COMMENTS;
  }

  @NotNull
  public TokenSet getStringLiteralElements() {
    return PuppetTokenTypeSets.STRINGS;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    return PuppetTokenTypes.Factory.createElement(node);
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new PuppetPsiFileImpl(viewProvider);
  }
}
