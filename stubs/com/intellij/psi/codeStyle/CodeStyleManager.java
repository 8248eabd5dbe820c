// Stand-in for the IDE platform: reformats a file with the formatting model of its language (entry point of the example).
package com.intellij.psi.codeStyle;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class CodeStyleManager {
  private final int myIndentSize;
  private final List<Block[]> myLeaves = new ArrayList<Block[]>(); // each leaf block with its ancestors, root first
  private final Map<Block, Integer> myColumns = new IdentityHashMap<Block, Integer>(); // start columns of the blocks placed
  private final Map<Block, Boolean> myLineStarts = new IdentityHashMap<Block, Boolean>(); // blocks that start a line
  private final Map<Block, Integer> myLines = new IdentityHashMap<Block, Integer>(); // start lines of the blocks placed

  private CodeStyleManager() {
    myIndentSize = new CodeStyleSettings().INDENT_SIZE;
  }

  public static CodeStyleManager getInstance(Project project) { return new CodeStyleManager(); }

  /**
   * Rewrites the whitespace between the leaf blocks of the file, in memory: the spacing asked by their common parent,
   * the indent of each line from the indents of the blocks, and one column for the blocks that share an alignment.
   */
  public PsiElement reformat(PsiElement element) {
    PsiFile file = element.getContainingFile();
    // The first lang.formatter extension is taken whatever the file's language; the platform picks
    // the builder for the file's language.
    FormattingModelBuilder builder = Extensions.getExtensions("lang.formatter", FormattingModelBuilder.class).get(0);
    myLeaves.clear();
    // Fresh default settings are used here, not the project's code style as on the platform.
    collectLeaves(builder.createModel(file, new CodeStyleSettings()).getRootBlock(), new ArrayList<Block>());
    String text = file.getText();
    Map<Alignment, Integer> aligned = new HashMap<Alignment, Integer>();
    String[] whitespace = null;
    // the aligned columns only grow; they settle in a few passes
    for (int pass = 0; pass < 10; pass++) {
      Map<Alignment, Integer> wanted = new HashMap<Alignment, Integer>();
      whitespace = layout(text, aligned, wanted);
      if (wanted.equals(aligned)) break;
      aligned = wanted;
    }
    for (int i = myLeaves.size() - 1; i >= 0; i--) {
      int start = i == 0 ? 0 : end(i - 1);
      if (!whitespace[i].equals(text.substring(start, start(i)))) replaceWhitespace(file, start, start(i), whitespace[i]);
    }
    return element;
  }

  private void collectLeaves(Block block, List<Block> chain) {
    chain.add(block);
    if (block.getSubBlocks().isEmpty()) myLeaves.add(chain.toArray(new Block[0]));
    for (Block child : block.getSubBlocks()) collectLeaves(child, chain);
    chain.remove(chain.size() - 1);
  }

  private int start(int leaf) {
    Block[] chain = myLeaves.get(leaf);
    return chain[chain.length - 1].getTextRange().getStartOffset();
  }

  private int end(int leaf) {
    Block[] chain = myLeaves.get(leaf);
    return chain[chain.length - 1].getTextRange().getEndOffset();
  }

  /** The whitespace before each leaf; wanted gets the column each alignment asks for. */
  private String[] layout(String text, Map<Alignment, Integer> aligned, Map<Alignment, Integer> wanted) {
    // Wraps are never read, so long lines stay as they are; the platform wraps them past the right
    // margin.
    String[] result = new String[myLeaves.size()];
    myColumns.clear();
    myLines.clear();
    myLineStarts.clear();
    int column = 0;
    int line = 0;
    Map<Alignment, Integer> lines = new HashMap<Alignment, Integer>(); // the line each alignment was last met on
    for (int i = 0; i < myLeaves.size(); i++) {
      Block[] chain = myLeaves.get(i);
      String gap = text.substring(i == 0 ? 0 : end(i - 1), start(i));
      // chain[k] is the outermost block that starts here; its parent holds it and the previous leaf
      int k = 0;
      Spacing spacing = null;
      if (i > 0) {
        Block[] prev = myLeaves.get(i - 1);
        while (prev[k] == chain[k]) k++;
        spacing = chain[k - 1].getSpacing(prev[k], chain[k]);
      }
      Alignment alignment = null;
      for (int j = chain.length - 1; j >= k; j--) {
        if (chain[j].getAlignment() != null) alignment = chain[j].getAlignment();
      }
      int lineFeeds = gap.length() - gap.replace("\n", "").length();
      if (spacing != null) {
        int kept = spacing.keepLineBreaks ? Math.min(lineFeeds, spacing.keepBlankLines + 1) : 0;
        lineFeeds = Math.max(spacing.minLineFeeds, kept);
      }
      boolean lineStart = i == 0 || lineFeeds > 0;
      if (lineStart) line++;
      // only the first block of an alignment on a line is lined up
      if (alignment != null && Integer.valueOf(line).equals(lines.put(alignment, line))) alignment = null;
      int target = -1;
      if (!gap.trim().isEmpty() || !lineStart && spacing == null && alignment == null) {
        result[i] = gap; // kept as it is
        column = gap.lastIndexOf('\n') >= 0 ? gap.length() - gap.lastIndexOf('\n') - 1 : column + gap.length();
      }
      else if (lineStart) {
        Indent indent = chain[k].getIndent();
        target = base(chain, k) + (indent == null ? 0 : indent.getSpaces(myIndentSize));
      }
      else if (spacing == null) {
        target = column + Math.min(gap.length(), 1);
      }
      else {
        target = column + (alignment != null ? spacing.minSpaces : Math.max(spacing.minSpaces, Math.min(gap.length(), spacing.maxSpaces)));
      }
      if (target >= 0) {
        if (alignment != null) {
          Integer old = wanted.get(alignment);
          if (old == null || alignment.isAllowBackwardShift() && target > old) wanted.put(alignment, target);
          if (aligned.containsKey(alignment)) target = Math.max(target, aligned.get(alignment));
        }
        result[i] = lineStart ? "\n".repeat(lineFeeds) + " ".repeat(target) : " ".repeat(target - column);
        column = target;
      }
      for (int j = k; j < chain.length; j++) {
        myColumns.put(chain[j], column);
        myLines.put(chain[j], line);
        if (lineStart) myLineStarts.put(chain[j], true);
      }
      String leaf = text.substring(start(i), end(i));
      if (leaf.indexOf('\n') >= 0) line++;
      column = leaf.lastIndexOf('\n') >= 0 ? leaf.length() - leaf.lastIndexOf('\n') - 1 : column + leaf.length();
    }
    return result;
  }

  /**
   * Where the indent of chain[j] counts from: the column of its parent when that starts a line, else further up. The
   * indent of a parent inside a line is lost, unless it is enforced to children and the parent lies on a later line
   * than its own parent's start.
   */
  private int base(Block[] chain, int j) {
    if (j == 0) return 0;
    Block parent = chain[j - 1];
    Indent own = chain[j].getIndent();
    if (myLineStarts.containsKey(parent) || own != null && own.isRelativeToDirectParent()) return myColumns.get(parent);
    Indent indent = parent.getIndent();
    boolean enforced = indent != null && indent.isEnforceIndentToChildren() && myLines.get(parent) > myLines.get(chain[j - 2]);
    return base(chain, j - 1) + (enforced ? indent.getSpaces(myIndentSize) : 0);
  }

  /** Puts text in place of the whitespace leaves covering [start, end), or inserts it before the leaf at end. */
  private static void replaceWhitespace(PsiFile file, int start, int end, String text) {
    ASTNode anchor = file.findElementAt(start).getNode();
    IElementType type = anchor.getElementType();
    if (start == end) {
      type = TokenType.WHITE_SPACE;
      while (anchor.getTreeParent().getTreeParent() != null && anchor.getTreeParent().getFirstChildNode() == anchor) {
        anchor = anchor.getTreeParent();
      }
    }
    // the leaves after the first go, the first is replaced
    while (anchor.getTextRange().getEndOffset() < end) {
      ASTNode next = file.findElementAt(anchor.getTextRange().getEndOffset()).getNode();
      next.getTreeParent().removeChild(next);
    }
    ASTNode parent = anchor.getTreeParent();
    if (!text.isEmpty()) parent.addLeaf(type, text, anchor);
    if (start < end) parent.removeChild(anchor);
  }
}
