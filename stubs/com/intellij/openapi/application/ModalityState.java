// Stand-in for the IDE platform: when a queued task may run relative to modal dialogs (a token here).
package com.intellij.openapi.application;

public class ModalityState {
  public static final ModalityState NON_MODAL = new ModalityState();
  private static final ModalityState ANY = new ModalityState();

  public static ModalityState any() {
    return ANY;
  }
}
