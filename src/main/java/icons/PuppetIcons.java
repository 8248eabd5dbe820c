package icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The plug-in's icons. They are blank placeholders: the plug-in ships no images.
 */
public final class PuppetIcons {
  public static final Icon Puppet = blank();
  public static final Icon ResourceInstance = blank();

  private PuppetIcons() {
  }

  private static Icon blank() {
    // A new ARGB image has all pixels transparent, so the icon takes 16×16 pixels but shows
    // nothing.
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
