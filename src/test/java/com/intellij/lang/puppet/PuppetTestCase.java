/*
 * Base for the Puppet tests. write puts files under a temporary directory created on its first
 * call, and run opens that directory as a project on its first call, then hands each command to
 * PuppetExample.execute. The @After close shuts the project, and tests also call it mid-test so
 * the next run reopens it. myDir is set only by write or by a subclass, so at least one write must
 * come before the first run.
 */
package com.intellij.lang.puppet;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import org.junit.After;

import java.io.File;
import java.nio.file.Files;
import puppet.PuppetExample;

/**
 * Opens a temporary project directory through the start's way in and runs its commands.
 */
public abstract class PuppetTestCase {
  protected File myDir;
  protected Project myProject;

  protected File write(String path, String text) throws Exception {
    // The canonical path resolves links in the temp location, so paths that tests build from myDir
    // match the absolute paths the commands print.
    if (myDir == null) myDir = Files.createTempDirectory("puppet").toFile().getCanonicalFile();
    File file = new File(myDir, path);
    // Parent directories are created so that nested paths such as modules/a/manifests/b.pp can be
    // written in one call.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  protected String run(String command, String... args) throws Exception {
    if (myProject == null) myProject = ProjectManager.getInstance().loadAndOpenProject(myDir.getPath());
    return PuppetExample.execute(myProject, command, args);
  }

  /** Offset of the first occurrence of marker in text, plus shift. */
  protected static int at(String text, String marker, int shift) {
    int offset = text.indexOf(marker);
    // Without this check a missing marker would yield -1 plus shift, a wrong offset that silently
    // points somewhere else.
    if (offset < 0) throw new IllegalArgumentException(marker);
    return offset + shift;
  }

  @After
  public void close() {
    // Clearing myProject after closing lets a later run open the project again.
    if (myProject != null) ProjectManager.getInstance().closeProject(myProject);
    myProject = null;
  }
}
