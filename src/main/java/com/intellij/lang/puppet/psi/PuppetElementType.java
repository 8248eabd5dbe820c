package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Node and token type of the Puppet tree; toString() stays the debug name (keyword completion reads it).
 */
public class PuppetElementType extends IElementType {
  /**
   * Every type built here belongs to PuppetLanguage.INSTANCE, and the debug name is its only
   * per-type data.
   */
  public PuppetElementType(@NotNull @NonNls String debugName) {
    super(debugName, PuppetLanguage.INSTANCE);
  }
}
