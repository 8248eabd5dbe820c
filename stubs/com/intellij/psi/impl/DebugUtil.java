// Stand-in for the IDE platform: prints a PSI tree, one element a line.
package com.intellij.psi.impl;

import com.intellij.psi.*;

public class DebugUtil {
  public static String psiToString(PsiElement root, boolean skipWhitespaces) {
    StringBuilder out = new StringBuilder();
    print(root, "", skipWhitespaces, out);
    return out.toString();
  }

  private static void print(PsiElement element, String indent, boolean skipWhitespaces, StringBuilder out) {
    if (skipWhitespaces && element instanceof PsiWhiteSpace) return;
    // Lines use this stub's own format; the platform prints each element's toString with its text.
    out.append(indent).append(element.getNode().getElementType()).append(element.getTextRange());
    if (element.getNode().isLeaf()) out.append(" '").append(element.getText().replace("\n", "\\n")).append('\'');
    else out.append(' ').append(element.getClass().getSimpleName());
    if (element instanceof PsiErrorElement) out.append(": ").append(((PsiErrorElement)element).getErrorDescription());
    out.append('\n');
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      print(child, indent + "  ", skipWhitespaces, out);
    }
  }
}
