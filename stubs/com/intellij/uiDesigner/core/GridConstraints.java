// Stand-in for the IDE platform: the cell and sizing of a component in a GridLayoutManager.
package com.intellij.uiDesigner.core;

import java.awt.Dimension;

public class GridConstraints {
  final int row, column, rowSpan, colSpan, anchor, fill, hSizePolicy, vSizePolicy;

  /**
   * The three sizes are dropped here. The platform keeps them.
   */
  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy, int vSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize) {
    this.row = row;
    this.column = column;
    this.rowSpan = rowSpan;
    this.colSpan = colSpan;
    this.anchor = anchor;
    this.fill = fill;
    this.hSizePolicy = hSizePolicy;
    this.vSizePolicy = vSizePolicy;
  }
}
