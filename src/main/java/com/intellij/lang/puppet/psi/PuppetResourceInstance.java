/*
 * Declares a stub-backed named node typed with PuppetResourceInstanceStub. It holds a required
 * resource name plus non-null lists of added, hash and plain parameters.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceInstanceStub;
import com.intellij.psi.StubBasedPsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetResourceInstance extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetResourceInstanceStub> {

  @NotNull
  List<PuppetAddParam> getAddParamList();

  @NotNull
  List<PuppetHashParam> getHashParamList();

  @NotNull
  List<PuppetParam> getParamList();

  @NotNull
  PuppetResourceName getResourceName();

}
