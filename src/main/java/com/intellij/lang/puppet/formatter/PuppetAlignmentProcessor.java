/*
 * Gives the arrow tokens of parameters, select values and hash pairs a shared left-anchored
 * alignment, so that arrows line up within one resource, resource override, collection or hash
 * value. Each processor belongs to one block and links to the processor of its parent block. A
 * child arrow is aligned only when its own block has an aligned type and the parent block has an
 * aligned parent type. In that case the parent's processor lazily creates a single Alignment and
 * hands the same object to every such arrow.
 */
package com.intellij.lang.puppet.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetAlignmentProcessor {
  // arrows of parameters and pairs inside these parents share one alignment
  private static final TokenSet ALIGNED_PARENTS = TokenSet.create(PuppetTokenTypes.RESOURCE_INSTANCE, PuppetTokenTypes.RESOURCE, PuppetTokenTypes.RESOURCE_OVERRIDE, PuppetTokenTypes.COLLECTION, PuppetTokenTypes.HASH_VALUE);
  private static final TokenSet ALIGNED_TYPES = TokenSet.create(PuppetTokenTypes.PARAM, PuppetTokenTypes.ADD_PARAM, PuppetTokenTypes.HASH_PARAM, PuppetTokenTypes.SELECT_VALUE, PuppetTokenTypes.HASH_PAIR);
  private static final TokenSet ALIGNED_ELEMENTS = TokenSet.create(PuppetTokenTypes.FARROW, PuppetTokenTypes.PARROW);

  @NotNull private final PuppetBlock myBlock;

  @Nullable private final PuppetAlignmentProcessor myParentProcessor;

  private Alignment myAlignmentBase = null;

  public PuppetAlignmentProcessor(@NotNull PuppetBlock block, @Nullable PuppetAlignmentProcessor parent) {
    myBlock = block;
    myParentProcessor = parent;
  }

  @Nullable
  public Alignment getChildAlignment(ASTNode node) {
    // A processor without a parent, such as the root's, gives no alignment to any child.
    if (myParentProcessor == null) return null;

    IElementType parentType = myParentProcessor.myBlock.getNode().getElementType();
    IElementType myType = myBlock.getNode().getElementType();
    IElementType childType = node == null ? null : node.getElementType();

    // For example, a FARROW under a PARAM block inside a RESOURCE receives that RESOURCE
    // processor's alignment, and so does every sibling PARAM's arrow.
    if (ALIGNED_PARENTS.contains(parentType) && ALIGNED_TYPES.contains(myType) && ALIGNED_ELEMENTS.contains(childType)) {
      return myParentProcessor.getAlignmentBase();
    }

    return null;
  }

  @Nullable
  public Alignment getNewChildAlignment(ASTNode parentNode, ASTNode previousChild) {
    // Always null.
    return null;
  }

  @NotNull
  private Alignment getAlignmentBase() {
    // Created once per processor and then reused, which is what makes all qualifying arrows share
    // one alignment.
    if (myAlignmentBase == null) {
      // With backward shift allowed, earlier arrows may be moved right to match a later, wider
      // one.
      myAlignmentBase = Alignment.createAlignment(true, Alignment.Anchor.LEFT);
    }
    return myAlignmentBase;
  }
}
