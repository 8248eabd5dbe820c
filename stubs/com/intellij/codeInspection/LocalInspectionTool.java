// Stand-in for the IDE platform: an inspection that visits the elements of one file.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;

public abstract class LocalInspectionTool {
  public abstract String getGroupDisplayName();

  public abstract String getDisplayName();

  public abstract String getShortName();

  public boolean isEnabledByDefault() { return false; }

  public abstract PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly);
}
