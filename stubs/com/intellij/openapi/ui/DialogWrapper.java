// Stand-in for the IDE platform: a modal dialog with OK/Cancel that validates on OK.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class DialogWrapper {
  private final JDialog myDialog = new JDialog((Frame)null, true);
  private final JLabel myError = new JLabel(" ");
  private boolean myOK;

  /**
   * The project is ignored, so the dialog has no owner, while the platform uses the project to
   * pick a parent window.
   */
  protected DialogWrapper(Project project) {
  }

  public void setTitle(String title) { myDialog.setTitle(title); }

  protected abstract JComponent createCenterPanel();

  protected ValidationInfo doValidate() { return null; }

  public JComponent getPreferredFocusedComponent() { return null; }

  protected void init() {
    final JButton ok = new JButton("OK");
    JButton cancel = new JButton("Cancel");
    ActionListener listener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        ValidationInfo info = e.getSource() == ok ? doValidate() : null;
        if (e.getSource() != ok) doCancelAction();
        else if (info == null) doOKAction();
        else showValidation(info);
      }
    };
    ok.addActionListener(listener);
    cancel.addActionListener(listener);
    JPanel south = new JPanel();
    myError.setForeground(Color.RED);
    south.add(myError);
    south.add(ok);
    south.add(cancel);
    myDialog.add(createCenterPanel(), BorderLayout.CENTER);
    myDialog.add(south, BorderLayout.SOUTH);
    myDialog.getRootPane().setDefaultButton(ok);
    myDialog.pack();
  }

  protected void showValidation(ValidationInfo info) {
    myError.setText(info.message);
    myDialog.pack();
    if (info.component != null) info.component.requestFocusInWindow();
  }

  protected void doOKAction() { close(true); }

  public void doCancelAction() { close(false); }

  private void close(boolean ok) {
    myOK = ok;
    myDialog.dispose();
  }

  public boolean isOK() { return myOK; }

  /**
   * Closing by the window's frame button only hides the dialog, with no doCancelAction call as the
   * platform makes, and isOK stays false.
   */
  public void show() {
    myDialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowOpened(WindowEvent e) {
        if (getPreferredFocusedComponent() != null) getPreferredFocusedComponent().requestFocusInWindow();
      }
    });
    myDialog.setLocationRelativeTo(null);
    myDialog.setVisible(true);
  }
}
