// Stand-in for the IDE platform: an invisible filler of a form grid.
package com.intellij.uiDesigner.core;

public class Spacer extends javax.swing.JComponent {
}
