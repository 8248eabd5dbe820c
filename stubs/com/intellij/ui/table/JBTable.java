// Stand-in for the IDE platform: a table.
package com.intellij.ui.table;

import java.awt.Dimension;

public class JBTable extends javax.swing.JTable {
  public JBTable(javax.swing.table.TableModel model) { super(model); }

  /** With no size set: as wide as the columns, at least five rows high. */
  @Override
  public Dimension getPreferredScrollableViewportSize() {
    Dimension size = super.getPreferredScrollableViewportSize();
    return size != null ? size : new Dimension(getPreferredSize().width, Math.max(getPreferredSize().height, 5 * getRowHeight()));
  }
}
