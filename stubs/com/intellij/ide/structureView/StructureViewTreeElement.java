// Stand-in for the IDE platform: a structure view node for a source element.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeElement;

public interface StructureViewTreeElement extends TreeElement {
  Object getValue();

  void navigate(boolean requestFocus);

  boolean canNavigate();

  boolean canNavigateToSource();
}
