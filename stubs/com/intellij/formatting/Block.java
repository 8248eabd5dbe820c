// Stand-in for the IDE platform: a formatting block: a range of text with indent, alignment and spacing rules.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;

import java.util.List;

public interface Block {
  TextRange getTextRange();

  List<Block> getSubBlocks();

  Indent getIndent();

  Alignment getAlignment();

  /** The spacing between two neighbouring sub-blocks, or null to keep the text between them. */
  Spacing getSpacing(Block child1, Block child2);

  ChildAttributes getChildAttributes(int newChildIndex);

  boolean isLeaf();
}
