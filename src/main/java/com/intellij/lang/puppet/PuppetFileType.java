/*
 * Registers the "pp" extension as the Puppet language with its name, description and icon; the
 * private constructor leaves INSTANCE as the only object.
 */
package com.intellij.lang.puppet;

import com.intellij.openapi.fileTypes.LanguageFileType;
import icons.PuppetIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class PuppetFileType extends LanguageFileType {
  public static final PuppetFileType INSTANCE = new PuppetFileType();

  private PuppetFileType() {
    super(PuppetLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "Puppet";
  }

  @NotNull
  public String getDescription() {
    return "Puppet manifest";
  }

  @NotNull
  public String getDefaultExtension() {
    return "pp";
  }

  public Icon getIcon() {
    return PuppetIcons.Puppet;
  }
}
