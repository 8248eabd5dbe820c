// Stand-in for the IDE platform: the "lang.psiStructureViewFactory" extension.
package com.intellij.lang;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.psi.PsiFile;

public interface PsiStructureViewFactory {
  StructureViewBuilder getStructureViewBuilder(PsiFile psiFile);
}
