// Stand-in for the IDE platform: runs the registered local inspections over a file (entry point of the example).
package com.intellij.codeInspection;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves every project, unlike the platform's per-project service; runInspections
 * visits each element depth first.
 */
public class InspectionManager {
  private static final InspectionManager INSTANCE = new InspectionManager();

  public static InspectionManager getInstance(Project project) { return INSTANCE; }

  public List<ProblemDescriptor> runInspections(PsiFile file) {
    List<ProblemDescriptor> result = new ArrayList<ProblemDescriptor>();
    for (LocalInspectionTool tool : Extensions.getExtensions("localInspection", LocalInspectionTool.class)) {
      visit(file, tool.buildVisitor(new ProblemsHolder(result), false));
    }
    return result;
  }

  private static void visit(PsiElement element, PsiElementVisitor visitor) {
    element.accept(visitor);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) visit(child, visitor);
  }
}
