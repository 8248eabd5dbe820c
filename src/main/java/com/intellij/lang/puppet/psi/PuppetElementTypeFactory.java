/*
 * Maps an element-type name to a new IElementType. Ten exact names each get their own stub-backed
 * or PSI type class, built with the name that was passed in. Any other name throws.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.lang.puppet.psi.stubs.impl.PuppetAnonymousBlockType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetClassDefinitionType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetNameType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetNodeType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetRefNameType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceDefinitionType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceInstanceType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceReferenceType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceType;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetVariableType;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class PuppetElementTypeFactory {
  /**
   * Private constructor, so the class is used only through its static lookup.
   */
  private PuppetElementTypeFactory() {}

  /**
   * Each call creates a fresh instance, so two calls with the same name give two distinct objects.
   * The match is exact and case-sensitive: "class_ref" throws, while "CLASS_REF" yields a
   * PuppetRefNameType. A null name fails at the first equals call with a NullPointerException.
   */
  public static IElementType getElementTypeByName (@NotNull final String name) {
    if (name.equals("CLASS_REF")) {
      return new PuppetRefNameType(name);
    } else if (name.equals("VAR_WRAPPER")) {
      return new PuppetVariableType(name);
    } else if (name.equals("NAME_WRAPPER")) {
      return new PuppetNameType(name);
    } else if (name.equals("HOST_CLASS")) {
      return new PuppetClassDefinitionType(name);
    } else if (name.equals("NODE_DEF")) {
      return new PuppetNodeType(name);
    } else if (name.equals("DEFINITION")) {
      return new PuppetResourceDefinitionType(name);
    } else if (name.equals("RESOURCE_INSTANCE")) {
      return new PuppetResourceInstanceType(name);
    } else if (name.equals("RESOURCE_REFERENCE_INSTANCE")) {
      return new PuppetResourceReferenceType(name);
    } else if (name.equals("RESOURCE")) {
      return new PuppetResourceType(name);
    } else if (name.equals("ANONYMOUS_BLOCK")) {
      return new PuppetAnonymousBlockType(name);
    }
    // Reached only when no branch matched. For example, "EXPRESSION" gives an
    // IllegalArgumentException whose message ends with that name.
    throw new IllegalArgumentException("Unknown element type: " + name);
  }
}
