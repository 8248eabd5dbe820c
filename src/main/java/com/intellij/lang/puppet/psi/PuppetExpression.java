package com.intellij.lang.puppet.psi;

/**
 * Common supertype of the expression nodes here; it declares no methods of its own.
 */
public interface PuppetExpression extends PuppetPsiCompositeElement {

}
