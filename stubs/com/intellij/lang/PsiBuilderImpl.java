// Stand-in for the IDE platform: lexes the whole text, records the parser's markers and turns them into the tree.
package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.*;

/**
 * Lexes the whole text up front into token types and start offsets, gives the parser only tokens
 * outside the whitespace and comment sets, and records marks and dones in one list in call order.
 * getTreeBuilt replays that list with a stack: each node gets as leaves the tokens up to its next
 * child's start or up to its own end, and the root takes everything left, skipped tokens included.
 */
public class PsiBuilderImpl implements PsiBuilder {
  private final Project myProject;
  private final CharSequence myText;
  private final TokenSet mySkipped;
  private final List<IElementType> myTypes = new ArrayList<IElementType>();
  private final List<Integer> myStarts = new ArrayList<Integer>();
  private final List<Object> myProductions = new ArrayList<Object>(); // started markers and Done entries, in text order
  private int myCurrent;

  private PsiBuilderImpl(ParserDefinition definition, Project project, CharSequence text) {
    myProject = project;
    myText = text;
    mySkipped = TokenSet.orSet(definition.getWhitespaceTokens(), definition.getCommentTokens(), TokenSet.create(TokenType.WHITE_SPACE));
    com.intellij.lexer.Lexer lexer = definition.createLexer(project);
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      myTypes.add(lexer.getTokenType());
      myStarts.add(lexer.getTokenStart());
    }
    myStarts.add(text.length());
  }

  public static ASTNode parse(ParserDefinition definition, Project project, CharSequence text) {
    return definition.createParser(project).parse(definition.getFileNodeType(), new PsiBuilderImpl(definition, project, text));
  }

  private boolean skipped(int index) { return mySkipped.contains(myTypes.get(index)); }

  private int current() {
    while (myCurrent < myTypes.size() && skipped(myCurrent)) myCurrent++;
    return myCurrent;
  }

  private String text(int from, int to) { return myText.subSequence(myStarts.get(from), myStarts.get(to)).toString(); }
  public Project getProject() { return myProject; }
  public IElementType getTokenType() { return current() < myTypes.size() ? myTypes.get(myCurrent) : null; }
  public String getTokenText() { return current() < myTypes.size() ? text(myCurrent, myCurrent + 1) : null; }

  public void advanceLexer() {
    if (current() < myTypes.size()) myCurrent++;
  }

  public IElementType lookAhead(int steps) {
    int i = current();
    for (; steps > 0 && i < myTypes.size(); steps--) {
      for (i++; i < myTypes.size() && skipped(i); ) i++;
    }
    return i < myTypes.size() ? myTypes.get(i) : null;
  }

  public Marker mark() {
    MarkerImpl marker = new MarkerImpl(current());
    myProductions.add(marker);
    return marker;
  }

  public void error(String message) { mark().error(message); }

  public ASTNode getTreeBuilt() {
    Deque<ASTNode> stack = new ArrayDeque<ASTNode>();
    ASTNode root = null;
    int lexeme = 0;
    for (Object production : myProductions) {
      if (production instanceof Done) {
        ASTNode node = stack.pop();
        lexeme = addLeaves(node, lexeme, stack.isEmpty() ? myTypes.size() : ((Done)production).myMarker.myEnd);
        continue;
      }
      MarkerImpl marker = (MarkerImpl)production;
      if (marker.myType == null) continue;
      ASTNode node = new ASTNode(marker.myType, null);
      node.myErrorMessage = marker.myError;
      if (root == null) root = node;
      else {
        lexeme = addLeaves(stack.peek(), lexeme, marker.myStart);
        stack.peek().addChild(node, null);
      }
      stack.push(node);
    }
    return root;
  }

  private int addLeaves(ASTNode parent, int from, int to) {
    for (int i = from; i < to; i++) parent.addChild(new ASTNode(myTypes.get(i), text(i, i + 1)), null);
    return Math.max(from, to);
  }

  private static class Done {
    final MarkerImpl myMarker;

    Done(MarkerImpl marker) { myMarker = marker; }
  }

  private class MarkerImpl implements Marker {
    final int myStart;
    int myEnd;
    IElementType myType;
    String myError;

    MarkerImpl(int start) { myStart = start; }

    public Marker precede() {
      MarkerImpl marker = new MarkerImpl(myStart);
      myProductions.add(myProductions.lastIndexOf(this), marker);
      return marker;
    }

    public void drop() { myProductions.remove(myProductions.lastIndexOf(this)); }

    public void rollbackTo() {
      myCurrent = myStart;
      myProductions.subList(myProductions.lastIndexOf(this), myProductions.size()).clear();
    }

    // trailing whitespace and comments stay outside the node
    public void done(IElementType type) {
      for (myEnd = myCurrent; myEnd > myStart && skipped(myEnd - 1); ) myEnd--;
      myType = type;
      myProductions.add(new Done(this));
    }

    public void error(String message) {
      myError = message;
      done(TokenType.ERROR_ELEMENT);
    }
  }
}
