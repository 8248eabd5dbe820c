/*
 * Declares a composite syntax-tree node type that adds no accessors of its own.
 */
package com.intellij.lang.puppet.psi;

public interface PuppetHeredocExpression extends PuppetPsiCompositeElement {

}
