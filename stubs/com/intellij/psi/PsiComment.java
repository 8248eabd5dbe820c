// Stand-in for the IDE platform: a comment leaf.
package com.intellij.psi;

public interface PsiComment extends PsiElement {
}
