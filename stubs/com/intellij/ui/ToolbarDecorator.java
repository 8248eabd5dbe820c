// Stand-in for the IDE platform: wraps a table with Add/Edit/Remove buttons.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ToolbarDecorator {
  private final JTable myTable;
  private final JPanel myToolbar = new JPanel();

  private ToolbarDecorator(JTable table) { myTable = table; }

  public static ToolbarDecorator createDecorator(JTable table) { return new ToolbarDecorator(table); }

  /** No up/down buttons are made anyway. */
  public ToolbarDecorator disableUpDownActions() { return this; }

  public ToolbarDecorator setAddAction(AnActionButtonRunnable action) { return addButton("Add", action); }

  public ToolbarDecorator setEditAction(AnActionButtonRunnable action) { return addButton("Edit", action); }

  public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) { return addButton("Remove", action); }

  /**
   * Buttons appear in the order the setters are called and stay enabled with no row selected; the
   * platform fixes their order and disables Edit and Remove without a selection.
   */
  private ToolbarDecorator addButton(String name, final AnActionButtonRunnable action) {
    final AnActionButton button = new AnActionButton(name);
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        action.run(button);
      }
    });
    myToolbar.add(button);
    return this;
  }

  public JPanel createPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(myToolbar, BorderLayout.NORTH);
    panel.add(new JScrollPane(myTable), BorderLayout.CENTER);
    return panel;
  }
}
