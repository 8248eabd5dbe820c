/*
 * Checks the Puppet run configuration through the harness's run command: a manifest applied for
 * real, the error line for each bad input, and the file path surviving a write and read of its
 * settings.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.run.PuppetRunConfiguration;
import com.intellij.lang.puppet.run.PuppetRunConfigurationType;
import org.jdom.Element;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RunConfigurationTest extends PuppetTestCase {
  @Test
  public void testRunApply() throws Exception {
    write("site.pp", "");
    File out = new File(myDir, "out.txt");
    write("site.pp", "file { '" + out.getPath() + "': content => 'written' }\nnotify { 'hello from the manifest': }\n");
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // The manifest's notify text reaches System.out rather than the string run returns, so the
    // stream is swapped for a buffer.
    System.setOut(new PrintStream(printed, true));
    try {
      assertEquals("exit code 0\n", run("run", "site.pp"));
    }
    finally {
      // Restored in finally so that a failed assertion does not leave later tests printing into
      // the buffer.
      System.setOut(old);
    }
    assertEquals("written", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
    assertTrue(printed.toString(), printed.toString().contains("hello from the manifest"));
  }

  @Test
  public void testConfigurationErrorsAndSettings() throws Exception {
    File text = write("notes.txt", "x");
    File outside = File.createTempFile("outside", ".pp");
    outside.deleteOnExit();
    // The relative path is reported resolved against myDir; the temp file passes the Puppet file
    // check but lies outside any module, so it fails only when run, as an execution error.
    assertEquals("configuration error: Can't find file: " + new File(myDir, "none.pp") + "\n", run("run", "none.pp"));
    assertEquals("configuration error: Not a Puppet file\n", run("run", text.getPath()));
    assertEquals("execution error: Can't find module for file\n", run("run", outside.getPath()));

    PuppetRunConfiguration configuration = create();
    configuration.getRunnerParameters().setFilePath("/some/site.pp");
    // Round trip through a JDOM element into a fresh template configuration.
    Element element = new Element("configuration");
    configuration.writeExternal(element);
    PuppetRunConfiguration loaded = create();
    loaded.readExternal(element);
    assertEquals("/some/site.pp", loaded.getRunnerParameters().getFilePath());
  }

  private PuppetRunConfiguration create() {
    return (PuppetRunConfiguration)new PuppetRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(myProject);
  }
}
