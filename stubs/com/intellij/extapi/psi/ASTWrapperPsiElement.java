// Stand-in for the IDE platform: the plain PSI element over a composite node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;

public class ASTWrapperPsiElement extends ASTDelegatePsiElement {
  public ASTWrapperPsiElement(ASTNode node) { super(node); }
}
