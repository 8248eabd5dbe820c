/*
 * Declares the Puppet language singleton and its two versions. getVersion reads the version from
 * the project's Puppet configuration and falls back to PUPPET_4 when there is no project or no
 * version is configured.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.Language;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetLanguage extends Language {
  public static final PuppetLanguage INSTANCE = new PuppetLanguage();

  public enum Version { PUPPET_3, PUPPET_4 }

  private PuppetLanguage() {
    super("Puppet");
  }

  /**
   * The language version in force for the project; PUPPET_4 when there is no project.
   */
  @NotNull
  public static Version getVersion(@Nullable Project project) {
    if (project == null) {
      return Version.PUPPET_4;
    }
    Version version = PuppetProjectConfiguration.getInstance(project).getLanguageVersion();
    return version != null ? version : Version.PUPPET_4;
  }
}
