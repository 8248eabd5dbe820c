// Stand-in for the IDE platform: the root type of files whose stub element types are indexed.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IStubFileElementType extends IFileElementType {
  public IStubFileElementType(String debugName, Language language) { super(debugName, language); }
}
