// Stand-in for the IDE platform: a Lexer over a JFlex-generated FlexLexer.
package com.intellij.lexer;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.io.IOException;

/**
 * Fetches each token lazily on the first query after start or advance; a lexer exception or Error
 * makes the rest one bad-character token.
 */
public class FlexAdapter extends Lexer {
  private final FlexLexer myFlex;
  private IElementType myTokenType;
  private int myTokenStart, myTokenEnd, myBufferEnd;
  private boolean myLocated;
  public FlexAdapter(FlexLexer flex) { myFlex = flex; }

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myTokenEnd = startOffset;
    myBufferEnd = endOffset;
    myFlex.reset(buffer, startOffset, endOffset, initialState);
    myLocated = false;
  }

  private void locate() {
    if (myLocated) return;
    myLocated = true;
    myTokenStart = myTokenEnd;
    try {
      myTokenType = myFlex.advance();
      if (myTokenType != null) {
        myTokenStart = myFlex.getTokenStart();
        myTokenEnd = myFlex.getTokenEnd();
      }
    }
    catch (IOException | Error e) { // an unlexable rest becomes one bad character token
      myTokenType = myTokenStart < myBufferEnd ? TokenType.BAD_CHARACTER : null;
      myTokenEnd = myBufferEnd;
    }
  }

  public IElementType getTokenType() { locate(); return myTokenType; }
  public int getTokenStart() { locate(); return myTokenStart; }
  public int getTokenEnd() { locate(); return myTokenEnd; }
  public void advance() { locate(); myLocated = false; }
}
