// Stand-in for the IDE platform: a structure view made from a tree model.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;

public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
  public abstract StructureViewModel createStructureViewModel(Editor editor);
}
