// Stand-in for the IDE platform: finds the structure view of a file (entry point of the example).
package com.intellij.lang;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiFile;

public class LanguageStructureViewBuilder {
  public static final LanguageStructureViewBuilder INSTANCE = new LanguageStructureViewBuilder();

  /**
   * Any language's factory may answer here, unlike the platform.
   */
  public StructureViewBuilder getStructureViewBuilder(PsiFile file) {
    for (PsiStructureViewFactory factory : Extensions.getExtensions("lang.psiStructureViewFactory", PsiStructureViewFactory.class)) {
      StructureViewBuilder builder = factory.getStructureViewBuilder(file);
      if (builder != null) return builder;
    }
    return null;
  }
}
