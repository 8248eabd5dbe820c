// Stand-in for the IDE platform: a toolbar button.
package com.intellij.ui;

import javax.swing.JButton;

public class AnActionButton extends JButton {
  public AnActionButton(String text) { super(text); }
}
