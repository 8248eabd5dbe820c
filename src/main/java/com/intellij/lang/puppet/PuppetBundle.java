package com.intellij.lang.puppet;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * The plug-in's messages, from com/intellij/lang/puppet/PuppetBundle.properties.
 */
public final class PuppetBundle {
  /**
   * Base name of the resource bundle that message loads on every call.
   */
  @NonNls public static final String BUNDLE = "com.intellij.lang.puppet.PuppetBundle";

  private PuppetBundle() {
  }

  /**
   * Keys with parameters are filled in through MessageFormat, so their texts must not hold a bare apostrophe.
   */
  @NotNull
  public static String message(@NotNull String key, Object... params) {
    String pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
    // Without parameters the text is returned as is, so braces and apostrophes stay literal.
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
