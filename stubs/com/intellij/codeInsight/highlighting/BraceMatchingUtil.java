// Stand-in for the IDE platform: finds the brace that matches the one at an offset (entry point of the example).
package com.intellij.codeInsight.highlighting;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class BraceMatchingUtil {
  /** The start offset of the brace matching the brace token at offset, or -1. */
  public static int findMatchingBrace(PsiFile file, int offset) {
    // Takes the first parser definition whatever the file's language; the platform picks the
    // file's.
    Lexer lexer = Extensions.getExtensions("lang.parserDefinition", ParserDefinition.class).get(0).createLexer(file.getProject());
    List<IElementType> types = new ArrayList<IElementType>();
    List<Integer> starts = new ArrayList<Integer>();
    int at = -1;
    for (lexer.start(file.getText()); lexer.getTokenType() != null; lexer.advance()) {
      if (lexer.getTokenStart() <= offset && offset < lexer.getTokenEnd()) at = types.size();
      types.add(lexer.getTokenType());
      starts.add(lexer.getTokenStart());
    }
    for (PairedBraceMatcher matcher : Extensions.getExtensions("lang.braceMatcher", PairedBraceMatcher.class)) {
      for (BracePair pair : matcher.getPairs()) {
        int step = at < 0 ? 0 : types.get(at) == pair.getLeftBraceType() ? 1 : types.get(at) == pair.getRightBraceType() ? -1 : 0;
        // walk away from the brace, counting the nesting of the same pair
        for (int i = at, depth = 0; step != 0 && i >= 0 && i < types.size(); i += step) {
          depth += types.get(i) == pair.getLeftBraceType() ? step : types.get(i) == pair.getRightBraceType() ? -step : 0;
          if (depth == 0) return starts.get(i);
        }
      }
    }
    return -1;
  }
}
