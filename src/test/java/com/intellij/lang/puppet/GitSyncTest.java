/*
 * Runs git in the project directory and checks, through "watch", that the current Puppet
 * environment follows the checked-out branch and that each new branch adds an environment to the
 * project settings. One test also reads the saved puppet.xml after closing. The other clears the
 * sync checkbox in the settings panel, applies it, and shows that a new branch then leaves the
 * environment and its list unchanged.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.options.Configurable;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JCheckBox;

import static org.junit.Assert.*;

public class GitSyncTest extends PuppetTestCase {
  private void git(String... args) throws Exception {
    // Passing the identity with -c lets commits succeed without a global git user name or e-mail.
    List<String> command = new ArrayList<String>(Arrays.asList("git", "-c", "user.name=t", "-c", "user.email=t@t"));
    command.addAll(Arrays.asList(args));
    // Only the exit code is checked, and it must be 0. Error output is merged into standard
    // output.
    assertEquals(0, new ProcessBuilder(command).directory(myDir).redirectErrorStream(true).start().waitFor());
  }

  /** A repository with one commit, opened as a project. */
  private void open() throws Exception {
    write("site.pp", "class a {}\n");
    git("init", "-q");
    // --allow-empty is needed because nothing has been staged, and the commit gives HEAD a branch
    // to name.
    git("commit", "-q", "--allow-empty", "-m", "first");
    // This first run opens the project, so the default environment, production, must be current
    // before any branch exists.
    assertTrue(run("watch", "0").startsWith("environment production\n"));
  }

  private List<PuppetEnvironmentSettings.Environment> environments() {
    return PuppetProjectConfiguration.getInstance(myProject).getEnvironmentSettings().getEnvironmentsList();
  }

  @Test
  public void testCheckoutSwitchesEnvironment() throws Exception {
    open();
    git("checkout", "-q", "-b", "staging");
    assertTrue(run("watch", "1").startsWith("environment staging\n"));
    // The new environment copies the default modulepath and is appended after production, at index
    // 1.
    assertEquals(new PuppetEnvironmentSettings.Environment("staging", PuppetEnvironmentSettings.DEFAULT.getCurrentEnvironment().getModulepath()),
                 environments().get(1));
    // A detached HEAD has no branch name, so the environment stays staging.
    git("checkout", "-q", "--detach");
    assertTrue(run("watch", "1").startsWith("environment staging\n"));
    git("checkout", "-q", "-b", "production");
    assertTrue(run("watch", "1").startsWith("environment production\n"));
    // Returning to a branch named production reuses the existing entry instead of adding a third.
    assertEquals(2, environments().size());
    // Closing the project first is what makes the new environment show up in puppet.xml.
    close();
    String saved = new String(Files.readAllBytes(new File(myDir, ".idea/puppet.xml").toPath()), "UTF-8");
    assertTrue(saved, saved.contains("\"staging\""));
  }

  @Test
  public void testSyncOff() throws Exception {
    open();
    // The first registered project configurable serves as the settings page here. The checkbox is
    // whichever one SettingsTest.find returns from its component.
    Configurable configurable = Extensions.getExtensions("projectConfigurable", Configurable.class).get(0);
    JCheckBox sync = SettingsTest.find(configurable.createComponent(), JCheckBox.class, null);
    // reset loads the current settings into the form, and sync starts enabled and selected.
    configurable.reset();
    assertTrue(sync.isEnabled() && sync.isSelected());
    sync.setSelected(false);
    assertTrue(configurable.isModified());
    configurable.apply();
    git("checkout", "-q", "-b", "staging");
    // With sync applied off, the staging branch leaves production current and adds no environment.
    assertTrue(run("watch", "1").startsWith("environment production\n"));
    assertEquals(1, environments().size());
  }
}
