// Stand-in for the IDE platform: spacing rules between neighbouring blocks, the first matching rule wins.
package com.intellij.formatting;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class SpacingBuilder {
  private final CodeStyleSettings mySettings;
  private final List<Object[]> myRules = new ArrayList<Object[]>(); // {left type or null for any, right type or null, spacing}

  /**
   * The language is ignored here; the platform reads that language's own settings.
   */
  public SpacingBuilder(CodeStyleSettings settings, Language language) { mySettings = settings; }

  /** Rules for after left and before right. */
  public RuleBuilder withinPair(IElementType left, IElementType right) { return new RuleBuilder(left, null, null, right); }

  public RuleBuilder after(IElementType type) { return new RuleBuilder(type, null); }

  public Spacing getSpacing(Block parent, Block child1, Block child2) {
    for (Object[] rule : myRules) {
      if ((rule[0] == null || rule[0] == type(child1)) && (rule[1] == null || rule[1] == type(child2))) return (Spacing)rule[2];
    }
    return null;
  }

  private static IElementType type(Block block) {
    return block instanceof ASTBlock ? ((ASTBlock)block).getNode().getElementType() : null;
  }

  public class RuleBuilder {
    private final IElementType[] myTypes; // pairs of left and right types

    private RuleBuilder(IElementType... types) { myTypes = types; }

    public SpacingBuilder spaceIf(boolean space) {
      Spacing spacing = Spacing.createSpacing(space ? 1 : 0, space ? 1 : 0, 0, mySettings.KEEP_LINE_BREAKS, mySettings.KEEP_BLANK_LINES_IN_CODE);
      for (int i = 0; i < myTypes.length; i += 2) myRules.add(new Object[]{myTypes[i], myTypes[i + 1], spacing});
      return SpacingBuilder.this;
    }
  }
}
