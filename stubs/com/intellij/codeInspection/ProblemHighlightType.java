// Stand-in for the IDE platform: the severity of a problem.
package com.intellij.codeInspection;

/**
 * The platform defines more types, among them GENERIC_ERROR_OR_WARNING.
 */
public enum ProblemHighlightType { GENERIC_ERROR, WEAK_WARNING, INFORMATION }
