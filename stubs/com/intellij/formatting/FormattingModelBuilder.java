// Stand-in for the IDE platform: the formatter entry point of a language.
package com.intellij.formatting;

import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public interface FormattingModelBuilder {
  FormattingModel createModel(PsiElement element, CodeStyleSettings settings);
}
