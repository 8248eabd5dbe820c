// Stand-in for the IDE platform: a token or node type; compared by identity, printed as its debug name.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IElementType {
  private final String myDebugName;
  private final Language myLanguage;

  /**
   * Types are not registered or given an index here, unlike the platform.
   */
  public IElementType(String debugName, Language language) {
    myDebugName = debugName;
    myLanguage = language == null ? Language.ANY : language;
  }

  public Language getLanguage() { return myLanguage; }
  public String toString() { return myDebugName; }
}
