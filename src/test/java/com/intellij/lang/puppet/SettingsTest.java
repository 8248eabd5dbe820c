/*
 * Drives the Puppet settings window as a user would and checks module path resolution. The
 * settings command runs on its own thread, since its output is read only after OK is pressed and
 * the thread joined. Meanwhile the test thread finds windows with await and components with find,
 * and presses buttons with click, each press going through the Swing event thread. The saved
 * environments are then checked in the command's output, in a later watch run and in the project
 * configuration.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.settings.PuppetConfigHelper;
import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import org.junit.Test;

import java.awt.*;
import java.util.Arrays;
import java.util.List;
import javax.swing.*;

import static org.junit.Assert.*;

public class SettingsTest extends PuppetTestCase {
  /**
   * Polls for up to about ten seconds, 100 passes with a 100 ms sleep after each miss, for a
   * showing dialog with exactly this title.
   */
  static JDialog await(String title) throws Exception {
    for (int i = 0; i < 100; i++, Thread.sleep(100)) {
      for (Window window : Window.getWindows()) {
        if (window instanceof Dialog && window.isShowing() && title.equals(((Dialog)window).getTitle())) return (JDialog)window;
      }
    }
    throw new AssertionError("no window " + title);
  }

  /** The first component of the type, with the text when given. */
  static <T extends Component> T find(Container container, Class<T> type, String text) {
    // Depth-first search in component order, so the earliest, outermost match wins; a non-null
    // text is read from a JLabel or else a button, so it is meant for those types only.
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && (text == null || text.equals(child instanceof JLabel ? ((JLabel)child).getText() : ((AbstractButton)child).getText()))) {
        return type.cast(child);
      }
      T found = child instanceof Container ? find((Container)child, type, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** Clicks on the event thread; returns once the click was handled or opened a modal dialog. */
  static void click(Container container, String text) throws Exception {
    final AbstractButton button = find(container, AbstractButton.class, text);
    // invokeLater rather than invokeAndWait, because a click that opens a modal dialog does not
    // return from doClick until that dialog closes.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        button.doClick();
      }
    });
    // The empty task runs once the click is handled or once the modal dialog's event loop takes
    // over, so waiting for it serves as a barrier.
    SwingUtilities.invokeAndWait(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  /**
   * Sets the name and presses OK, then expects the dialog to stay open with the message for key;
   * the name is the failure message so the rejected input shows.
   */
  private static void refused(JDialog dialog, String name, String key) throws Exception {
    find(dialog, JTextField.class, null).setText(name);
    click(dialog, "OK");
    assertTrue(dialog.isShowing());
    assertNotNull(name, find(dialog, JLabel.class, PuppetBundle.message(key)));
  }

  @Test
  public void testSettingsWindow() throws Exception {
    write("site.pp", "class a {}\n");
    // One-element array so the anonymous thread can hand back the output, or the exception text
    // when run throws.
    final String[] out = new String[1];
    Thread thread = new Thread() {
      @Override
      public void run() {
        try {
          out[0] = SettingsTest.this.run("settings");
        }
        catch (Exception e) {
          out[0] = e.toString();
        }
      }
    };
    thread.start();
    JDialog settings = await("Puppet");
    JTable table = find(settings, JTable.class, null);
    String modulepath = PuppetEnvironmentSettings.DEFAULT.getCurrentEnvironment().getModulepath();
    assertEquals("production", table.getValueAt(0, 0));
    assertEquals(modulepath, table.getValueAt(0, 1));

    click(settings, "Add");
    JDialog dialog = await("New Environment");
    assertEquals("my_env", find(dialog, JTextField.class, null).getText());
    // A space and an empty name are invalid, and a name already in the table is refused.
    refused(dialog, "my env", "settings.environment.dialog.error.invalid.name");
    refused(dialog, "", "settings.environment.dialog.error.invalid.name");
    refused(dialog, "production", "settings.environment.dialog.error.name.exists");
    find(dialog, JTextField.class, null).setText("my_env");
    click(dialog, "OK");
    assertFalse(dialog.isShowing());
    click(settings, "Add");
    dialog = await("New Environment");
    assertEquals("my_env1", find(dialog, JTextField.class, null).getText());
    click(dialog, "Cancel");
    assertEquals(2, table.getRowCount());

    table.changeSelection(1, 0, false, false);
    click(settings, "Edit");
    dialog = await("Edit Environment");
    refused(dialog, "production", "settings.environment.dialog.error.name.exists");
    // The edited row may keep its own name, unlike another row's name.
    find(dialog, JTextField.class, null).setText("my_env");
    click(dialog, "OK");
    assertFalse(dialog.isShowing());
    click(settings, "Edit");
    dialog = await("Edit Environment");
    find(dialog, JTextField.class, null).setText("staging");
    click(dialog, "OK");
    assertEquals("staging", table.getValueAt(1, 0));

    table.changeSelection(0, 0, false, false);
    click(settings, "Remove");
    // Two presses of Remove still leave one of the two rows.
    click(settings, "Remove");
    assertEquals(1, table.getRowCount());
    table.clearSelection();
    click(settings, "OK");
    thread.join(10000);
    assertTrue(out[0], out[0].startsWith("saved\nenvironment staging\n"));

    // After close, a new watch run and the project configuration must hold only the renamed
    // environment, which kept the default module path.
    close();
    assertTrue(run("watch", "0").startsWith("environment staging\n"));
    assertEquals(Arrays.asList(new PuppetEnvironmentSettings.Environment("staging", modulepath)),
                 PuppetProjectConfiguration.getInstance(myProject).getEnvironmentSettings().getEnvironmentsList());
  }

  @Test
  public void testModulePath() throws Exception {
    String conf = write("puppet.conf", "").getParent();
    // With an empty puppet.conf the path is confdir/modules followed by two fixed system
    // directories.
    assertEquals(conf + "/modules:/usr/share/puppet/modules:/opt/puppet/share/puppet/modules", PuppetConfigHelper.calculateModulePath(conf));
    write("puppet.conf", "[main]\nenvironmentpath = $confdir/envs\nbasemodulepath = $confdir/mods:/opt/mods\n");
    // environmentpath gives the first entry, ending in $environment/modules, then basemodulepath
    // follows, with $confdir expanded in both.
    assertEquals(conf + "/envs/$environment/modules:" + conf + "/mods:/opt/mods", PuppetConfigHelper.calculateModulePath(conf));
    write("puppet.conf", "[main]\nbasemodulepath = $confdir/mods\nmodulepath = $basemodulepath:/extra\n");
    // An explicit modulepath replaces the computed one, with $basemodulepath expanded in it.
    assertEquals(conf + "/mods:/extra", PuppetConfigHelper.calculateModulePath(conf));

    // $environment becomes the environment name and the blank entry between the colons is dropped.
    List<String> roots = new PuppetEnvironmentSettings.Environment("dev", "/envs/$environment/modules: :/mods").getModuleRoots();
    assertEquals(Arrays.asList("/envs/dev/modules", "/mods"), roots);
  }
}
