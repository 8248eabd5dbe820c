/*
 * Registers a string-keyed stub index, named "puppet.symbol", that maps names to Puppet stub-based
 * PSI elements.
 */
package com.intellij.lang.puppet.psi.stubs.indices;

import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndexKey;

import org.jetbrains.annotations.NotNull;

public class PuppetSymbolStubsIndex extends StringStubIndexExtension<PuppetStubBasedPsiElement> {
  public static final StubIndexKey<String, PuppetStubBasedPsiElement> KEY = StubIndexKey.createIndexKey("puppet.symbol");
  public static final int VERSION = 4;

  @Override
  public int getVersion() {
    // Adding VERSION to the base version means that any change to VERSION changes the reported
    // index version.
    return super.getVersion() + VERSION;
  }

  @NotNull
  @Override
  public StubIndexKey<String, PuppetStubBasedPsiElement> getKey() {
    return KEY;
  }
}
