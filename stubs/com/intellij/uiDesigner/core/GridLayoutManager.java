// Stand-in for the IDE platform: the form grid layout, laid out by a GridBagLayout.
package com.intellij.uiDesigner.core;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class GridLayoutManager extends GridBagLayout {
  private static final int[] FILLS = {GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.VERTICAL, GridBagConstraints.BOTH};

  private final Insets myMargin;
  private final int myHGap;
  private final int myVGap;

  /**
   * The rows, columns and same-size flags are ignored, and the bottom and right margins are never
   * applied; the platform uses all of them.
   */
  public GridLayoutManager(int rows, int cols, Insets margin, int hGap, int vGap, boolean sameSizeH, boolean sameSizeV) {
    myMargin = margin;
    myHGap = hGap < 0 ? 10 : hGap;
    myVGap = vGap < 0 ? 5 : vGap;
  }

  /** Size policy bits: 2 can grow, 4 wants to grow; fill: 1 horizontal, 2 vertical; anchor bit 8 west. */
  private static double weight(int sizePolicy) {
    return (sizePolicy & 4) != 0 ? 1 : (sizePolicy & 2) != 0 ? 0.01 : 0;
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    GridConstraints g = (GridConstraints)constraints;
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = g.column;
    c.gridy = g.row;
    c.gridwidth = g.colSpan;
    c.gridheight = g.rowSpan;
    c.fill = FILLS[g.fill & 3];
    c.anchor = (g.anchor & 8) != 0 ? GridBagConstraints.WEST : GridBagConstraints.CENTER;
    c.weightx = weight(g.hSizePolicy);
    c.weighty = weight(g.vSizePolicy);
    c.insets = new Insets(g.row == 0 ? myMargin.top : myVGap, g.column == 0 ? myMargin.left : myHGap, 0, 0);
    super.addLayoutComponent(comp, c);
  }
}
