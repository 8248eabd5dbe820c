/*
 * Checks that module directories outside the project become library roots for the current Puppet
 * environment: names in site.pp resolve into mp under production and into mp2 under dev. The
 * environments helper creates both module paths beside a project directory p, writes p's
 * puppet.xml listing the two environments, then points myDir at p so that later write and run
 * calls use p. The tests switch environments while the project is open and while it is closed, and
 * create a module directory while "watch" runs.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.util.Alarm;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LibrariesTest extends PuppetTestCase {
  /**
   * Each include targets a different place: apache::vhost and ntp in mp, mysql in mp2, and newmod
   * nowhere until the second test creates it.
   */
  private static final String SITE = "include apache::vhost\ninclude ntp\ninclude mysql\ninclude newmod\n";
  private File myModules;

  private String resolve(String name) throws Exception {
    // The position is the first occurrence of name in SITE. For example, "vhost" is at offset 16,
    // since "include apache::" is 16 characters.
    return run("resolve", "site.pp", "" + at(SITE, name, 0));
  }

  private void environments(String current) throws Exception {
    write("mp/apache/manifests/vhost.pp", "class apache::vhost {\n}\n");
    write("mp/ntp/manifests/init.pp", "class ntp {\n}\n");
    write("mp2/mysql/manifests/init.pp", "class mysql {\n}\n");
    write("p/site.pp", SITE);
    // The absolute path is kept because resolve prints full paths for files outside the project.
    myModules = new File(myDir, "mp");
    // Both modulepath values are absolute paths outside p, one per environment.
    write("p/.idea/puppet.xml", "<project>\n  <component name=\"PuppetProjectConfiguration\">\n" +
      "    <option name=\"currentEnvironment\" value=\"" + current + "\" />\n    <option name=\"environments\">\n      <list>\n" +
      "        <EnvironmentState>\n          <option name=\"modulepath\" value=\"" + myModules + "\" />\n" +
      "          <option name=\"name\" value=\"production\" />\n        </EnvironmentState>\n" +
      "        <EnvironmentState>\n          <option name=\"modulepath\" value=\"" + myDir + "/mp2\" />\n" +
      "          <option name=\"name\" value=\"dev\" />\n        </EnvironmentState>\n      </list>\n    </option>\n  </component>\n</project>\n");
    // This must follow the writes above, since write resolves paths against myDir. The project is
    // not opened yet, so the first run opens p.
    myDir = new File(myDir, "p");
  }

  @Test
  public void testModulesOutsideProject() throws Exception {
    environments("production");
    assertEquals(myModules + "/apache/manifests/vhost.pp:1:1 class apache::vhost {\n", resolve("vhost"));
    assertEquals(myModules + "/ntp/manifests/init.pp:1:1 class ntp {\n", resolve("ntp"));
    // mysql lives only in dev's module path, so production cannot see it.
    assertEquals("nothing found\n", resolve("mysql"));

    // switching the current environment switches the library roots
    PuppetProjectConfiguration configuration = PuppetProjectConfiguration.getInstance(myProject);
    configuration.setEnvironmentSettings(new PuppetEnvironmentSettings(configuration.getEnvironmentSettings().getEnvironmentsList(), "dev", false));
    Alarm.waitForPendingRequests();
    assertEquals("nothing found\n", resolve("ntp"));
    assertTrue(resolve("mysql").endsWith("/mp2/mysql/manifests/init.pp:1:1 class mysql {\n"));

    // the saved roots follow settings changed while the project was closed
    ProjectManager.getInstance().closeProject(myProject);
    // Clearing myProject makes the next run load the project again from disk.
    myProject = null;
    File settings = new File(myDir, ".idea/puppet.xml"); // the current environment comes first
    // replaceFirst changes only the first "dev", which is the currentEnvironment value, so the
    // list entry named dev keeps its name.
    Files.write(settings.toPath(), new String(Files.readAllBytes(settings.toPath()), "UTF-8").replaceFirst("\"dev\"", "\"production\"").getBytes("UTF-8"));
    assertEquals(myModules + "/ntp/manifests/init.pp:1:1 class ntp {\n", resolve("ntp"));
  }

  @Test
  public void testNewModuleDirectoryRefreshes() throws Exception {
    environments("production");
    assertEquals("nothing found\n", resolve("newmod"));
    // The thread creates newmod half a second after starting, while "watch" is running. The path
    // starts with "../mp" because myDir now points at p.
    new Thread() {
      @Override
      public void run() {
        try {
          Thread.sleep(500);
          write("../mp/newmod/manifests/init.pp", "class newmod {\n}\n");
        }
        catch (Exception ignored) {
        }
      }
    }.start();
    // Standard output is captured separately from the text run returns, and the finally block
    // restores it even if the watch throws.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    String watched;
    try {
      watched = run("watch", "3");
    }
    finally {
      System.setOut(out);
    }
    // The printed line and the returned library root list are checked separately, and the new
    // module must appear among the roots.
    assertEquals("settings changed: environment production\n", printed.toString());
    assertTrue(watched, Arrays.asList(watched.split("\n")).contains("library root " + myModules + "/newmod"));
    assertEquals(myModules + "/newmod/manifests/init.pp:1:1 class newmod {\n", resolve("newmod"));
  }
}
