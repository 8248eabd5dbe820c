/*
 * Gives the structure view a root element wrapping the file, with alphabetical sorting available.
 * Returning false from both ElementInfoProvider methods means the tree neither forces an expand
 * marker nor assumes a leaf.
 */
package com.intellij.lang.puppet.ide.structure;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The structure of a Puppet file, rooted at the file and sortable by name.
 */
public class PuppetStructureViewModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider {
  public PuppetStructureViewModel(@NotNull PsiFile file, @Nullable Editor editor) {
    super(file, editor, new PuppetStructureViewElement(file));
    withSorters(Sorter.ALPHA_SORTER);
  }

  @Override
  public boolean isAlwaysShowsPlus(StructureViewTreeElement element) {
    // With both answers false, whether a node expands depends on the children its element reports.
    return false;
  }

  @Override
  public boolean isAlwaysLeaf(StructureViewTreeElement element) {
    return false;
  }
}
