// Stand-in for the IDE platform: why the input of a dialog is not valid.
package com.intellij.openapi.ui;

import javax.swing.JComponent;

public class ValidationInfo {
  public final String message;
  public final JComponent component;

  public ValidationInfo(String message, JComponent component) {
    this.message = message;
    this.component = component;
  }
}
