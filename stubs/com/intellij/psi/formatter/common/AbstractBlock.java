// Stand-in for the IDE platform: a formatting block over a tree node that builds its sub-blocks once.
package com.intellij.psi.formatter.common;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;

import java.util.List;

public abstract class AbstractBlock implements ASTBlock {
  protected final ASTNode myNode;
  protected final Alignment myAlignment;
  private List<Block> mySubBlocks;

  /**
   * The wrap argument is dropped; the platform's AbstractBlock keeps it and returns it from
   * getWrap.
   */
  protected AbstractBlock(ASTNode node, Wrap wrap, Alignment alignment) {
    myNode = node;
    myAlignment = alignment;
  }

  protected abstract List<Block> buildChildren();

  @Override
  public ASTNode getNode() { return myNode; }

  @Override
  public TextRange getTextRange() { return myNode.getTextRange(); }

  @Override
  public List<Block> getSubBlocks() {
    if (mySubBlocks == null) mySubBlocks = buildChildren();
    return mySubBlocks;
  }

  @Override
  public Alignment getAlignment() { return myAlignment; }

  @Override
  public Indent getIndent() { return null; }

  @Override
  public ChildAttributes getChildAttributes(int newChildIndex) { return new ChildAttributes(null, null); }
}
