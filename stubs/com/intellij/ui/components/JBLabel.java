// Stand-in for the IDE platform: a label.
package com.intellij.ui.components;

public class JBLabel extends javax.swing.JLabel {
}
