/*
 * Declares a stub-backed named node typed with PuppetResourceStub. It has a required class name
 * and non-null lists of added parameters, hash parameters, plain parameters and resource
 * instances.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceStub;
import com.intellij.psi.StubBasedPsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetResource extends PuppetNameIdentifierOwner, StubBasedPsiElement<PuppetResourceStub> {

  @NotNull
  List<PuppetAddParam> getAddParamList();

  @NotNull
  PuppetClassname getClassname();

  @NotNull
  List<PuppetHashParam> getHashParamList();

  @NotNull
  List<PuppetParam> getParamList();

  @NotNull
  List<PuppetResourceInstance> getResourceInstanceList();

}
