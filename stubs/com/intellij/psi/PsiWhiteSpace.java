// Stand-in for the IDE platform: a whitespace leaf.
package com.intellij.psi;

public interface PsiWhiteSpace extends PsiElement {
}
