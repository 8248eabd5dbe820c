// Stand-in for the IDE platform: a node of a structure tree.
package com.intellij.ide.util.treeView.smartTree;

import com.intellij.navigation.ItemPresentation;

public interface TreeElement {
  ItemPresentation getPresentation();

  TreeElement[] getChildren();
}
