// Stand-in for the IDE platform: base of language files; parses its text on first use.
package com.intellij.extapi.psi;

import com.intellij.lang.*;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

import javax.swing.Icon;

public abstract class PsiFileBase extends ASTDelegatePsiElement implements PsiFile {
  private static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT", Language.ANY);
  private final FileViewProvider myViewProvider;
  private final Language myLanguage;
  private ASTNode myRoot;

  protected PsiFileBase(FileViewProvider viewProvider, Language language) {
    super(null);
    myViewProvider = viewProvider;
    myLanguage = language;
  }

  public synchronized ASTNode getNode() {
    if (myRoot == null) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
      CharSequence text = myViewProvider.getContents();
      // With no parser definition this stub splits the text into plain tokens, while the
      // platform's PsiFileBase throws already in its constructor.
      myRoot = definition != null ? PsiBuilderImpl.parse(definition, getProject(), text) : splitWords(text);
      myRoot.setPsi(this);
    }
    return myRoot;
  }

  // text of no registered language: runs of word characters, runs of whitespace, other characters one by one
  private static ASTNode splitWords(CharSequence text) {
    ASTNode root = new ASTNode(new IFileElementType("PLAIN_FILE", Language.ANY), null);
    for (int start = 0, i = 1; i <= text.length(); i++) {
      if (i == text.length() || kind(text.charAt(i)) != kind(text.charAt(start)) || kind(text.charAt(start)) == 2) {
        root.addChild(new ASTNode(kind(text.charAt(start)) == 0 ? TokenType.WHITE_SPACE : PLAIN_TEXT, text.subSequence(start, i)), null);
        start = i;
      }
    }
    return root;
  }

  private static int kind(char c) { return Character.isWhitespace(c) ? 0 : Character.isLetterOrDigit(c) || c == '_' ? 1 : 2; }
  public VirtualFile getVirtualFile() { return myViewProvider.getVirtualFile(); }
  public PsiFile getOriginalFile() { return this; }
  public String getName() { return myViewProvider.getName(); }
  public Project getProject() { return myViewProvider.getManager().getProject(); }
  public PsiManager getManager() { return myViewProvider.getManager(); }
  public Language getLanguage() { return myLanguage; }
  public PsiFile getContainingFile() { return this; }
  /**
   * This is always true in this stub, while the platform's file stops being valid once its virtual
   * file is invalid.
   */
  public boolean isValid() { return true; }

  public ItemPresentation getPresentation() {
    return new ItemPresentation() {
      public String getPresentableText() { return getName(); }

      public String getLocationString() { return null; }

      public Icon getIcon(boolean unused) { return null; }
    };
  }
}
