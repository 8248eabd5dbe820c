// Stand-in for the IDE platform: an order of tree nodes.
package com.intellij.ide.util.treeView.smartTree;

import java.util.Comparator;

public interface Sorter {
  Comparator<TreeElement> getComparator();

  Sorter ALPHA_SORTER = new Sorter() {
    @Override
    public Comparator<TreeElement> getComparator() {
      return new Comparator<TreeElement>() {
        @Override
        public int compare(TreeElement o1, TreeElement o2) {
          return key(o1).compareToIgnoreCase(key(o2));
        }
      };
    }

    private String key(TreeElement e) {
      return e instanceof SortableTreeElement ? ((SortableTreeElement)e).getAlphaSortKey() : String.valueOf(e.getPresentation().getPresentableText());
    }
  };
}
