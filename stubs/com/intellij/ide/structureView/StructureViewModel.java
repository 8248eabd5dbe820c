// Stand-in for the IDE platform: the tree shown in the structure view.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Sorter;

public interface StructureViewModel {
  StructureViewTreeElement getRoot();

  Sorter[] getSorters();

  interface ElementInfoProvider {
    boolean isAlwaysShowsPlus(StructureViewTreeElement element);

    boolean isAlwaysLeaf(StructureViewTreeElement element);
  }
}
