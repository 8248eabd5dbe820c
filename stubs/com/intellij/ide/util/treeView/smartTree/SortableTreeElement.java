// Stand-in for the IDE platform: a tree node with a key for alphabetical sorting.
package com.intellij.ide.util.treeView.smartTree;

public interface SortableTreeElement extends TreeElement {
  String getAlphaSortKey();
}
