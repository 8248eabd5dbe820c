// Stand-in for the IDE platform: the icons of the platform, all blank.
package com.intellij.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class AllIcons {
  private static Icon blank() { return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)); }

  public static class Nodes {
    public static final Icon Class = blank();
    public static final Icon Parameter = blank();
    public static final Icon Variable = blank();
  }
}
