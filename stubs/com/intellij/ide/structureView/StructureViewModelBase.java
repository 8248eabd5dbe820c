// Stand-in for the IDE platform: a structure view model over one file.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public class StructureViewModelBase implements StructureViewModel {
  private final StructureViewTreeElement myRoot;
  private Sorter[] mySorters = new Sorter[0];

  /**
   * File and editor are ignored here, while the platform model keeps both.
   */
  public StructureViewModelBase(PsiFile file, Editor editor, StructureViewTreeElement root) { myRoot = root; }

  public StructureViewModelBase withSorters(Sorter... sorters) { mySorters = sorters; return this; }

  @Override
  public StructureViewTreeElement getRoot() { return myRoot; }

  @Override
  public Sorter[] getSorters() { return mySorters; }
}
