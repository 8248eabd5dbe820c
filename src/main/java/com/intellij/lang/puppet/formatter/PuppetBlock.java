/*
 * Builds the formatter's block tree from the AST. Each block creates child blocks for its
 * non-empty, non-whitespace child nodes, taking their indent from the shared PuppetIndentProcessor
 * and their alignment from its own PuppetAlignmentProcessor. That processor is linked to the
 * parent block's processor, so alignment can depend on enclosing blocks. Spacing between siblings
 * comes from the one SpacingBuilder handed down from the root, and getChildAttributes decides the
 * indent and alignment of a child inserted at a given index.
 */
package com.intellij.lang.puppet.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.psi.TokenType;
import com.intellij.psi.formatter.common.AbstractBlock;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One formatting block per non-whitespace AST node; no level is skipped, as the indent and alignment rules look at
 * direct parent/child types.
 */
public class PuppetBlock extends AbstractBlock {
  /**
   * One static processor serves every block in every tree.
   */
  private static final PuppetIndentProcessor INDENT_PROCESSOR = new PuppetIndentProcessor();

  @NotNull private final SpacingBuilder mySpacingBuilder;
  @Nullable private final Indent myIndent;
  @NotNull private final PuppetAlignmentProcessor myAlignmentProcessor;

  public PuppetBlock(@Nullable PuppetBlock parent, @NotNull ASTNode node, @NotNull SpacingBuilder spacingBuilder,
                     @Nullable Alignment alignment, @Nullable Indent indent, @Nullable Wrap wrap) {
    super(node, wrap, alignment);
    mySpacingBuilder = spacingBuilder;
    myIndent = indent;
    // The root block passes null as the parent processor, which ends the chain of processors.
    myAlignmentProcessor = new PuppetAlignmentProcessor(this, parent == null ? null : parent.myAlignmentProcessor);
  }

  @Override
  protected List<Block> buildChildren() {
    List<Block> result = new ArrayList<Block>();
    if (isLeaf()) return result;
    for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      // Whitespace nodes get no block because the spacing rules handle the gaps; zero-length
      // children are skipped too. No child is given a wrap.
      if (child.getElementType() != TokenType.WHITE_SPACE && child.getTextLength() > 0) {
        result.add(new PuppetBlock(this, child, mySpacingBuilder, myAlignmentProcessor.getChildAlignment(child),
                                   INDENT_PROCESSOR.getChildIndent(child), null));
      }
    }
    return result;
  }

  @Nullable
  @Override
  public Indent getIndent() {
    return myIndent;
  }

  @Nullable
  @Override
  public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
    return mySpacingBuilder.getSpacing(this, child1, child2);
  }

  @Override
  public boolean isLeaf() {
    // a heredoc is one block: the whitespace in its text is part of the string
    return myNode.getFirstChildNode() == null || myNode.getElementType() == PuppetTokenTypes.HEREDOC_EXPRESSION;
  }

  @NotNull
  @Override
  public ChildAttributes getChildAttributes(int newChildIndex) {
    List<Block> subBlocks = getSubBlocks();
    // prev is the sub-block just before the insertion point; for example, index 2 with three
    // sub-blocks gives sub-block 1. Index 0 or an index past the end gives null.
    Block prev = newChildIndex > 0 && newChildIndex <= subBlocks.size() ? subBlocks.get(newChildIndex - 1) : null;
    ASTNode prevNode = prev instanceof PuppetBlock ? ((PuppetBlock)prev).getNode() : null;
    Indent indent = INDENT_PROCESSOR.getNewChildIndent(myNode, prevNode);
    // DELEGATE_TO_PREV copies the previous child's indent and alignment; with no previous child,
    // the new child gets no indent.
    if (indent == PuppetIndentProcessor.DELEGATE_TO_PREV) {
      return prev != null ? new ChildAttributes(prev.getIndent(), prev.getAlignment()) : new ChildAttributes(Indent.getNoneIndent(), null);
    }
    // null means no opinion: the previous child's indent is used
    return new ChildAttributes(indent, indent == null ? null : myAlignmentProcessor.getNewChildAlignment(myNode, prevNode));
  }
}
