// Stand-in for the IDE platform: a table.
package com.intellij.ui.table;

public class JBTable extends javax.swing.JTable {
  public JBTable(javax.swing.table.TableModel model) { super(model); }
}
