// Stand-in for the IDE platform: a check box.
package com.intellij.ui.components;

public class JBCheckBox extends javax.swing.JCheckBox {
}
