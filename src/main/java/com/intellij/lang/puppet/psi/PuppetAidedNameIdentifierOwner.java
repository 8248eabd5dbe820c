/*
 * Adds to name-identifier owners the text range of the name and a way to build a renamed element.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.openapi.util.TextRange;

public interface PuppetAidedNameIdentifierOwner extends PuppetNameIdentifierOwner {
  TextRange getNameRange();

  PuppetNameIdentifierOwner createRenamedElement(String newName);

}
