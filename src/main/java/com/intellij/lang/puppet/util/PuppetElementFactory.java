package com.intellij.lang.puppet.util;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public final class PuppetElementFactory {
  /**
   * There are no instances; use the static method.
   */
  private PuppetElementFactory() {
  }

  /**
   * Parses text as a Puppet file and returns the parent of the token at offset (e.g. its NAME_WRAPPER).
   */
  @NotNull
  public static PsiElement createLeafElement(@NotNull Project project, @NotNull String text, int offset) {
    // The file exists only in memory; the ".pp" name and the explicit language make it parse as
    // Puppet.
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText("dummy.pp", PuppetLanguage.INSTANCE, text);
    PsiElement leaf = file.findElementAt(offset);
    // An offset outside the text gives no leaf. This fails with the text rather than returning
    // null.
    if (leaf == null || leaf.getParent() == null) {
      throw new IncorrectOperationException("cannot parse: " + text);
    }
    return leaf.getParent();
  }
}
