// Stand-in for the IDE platform: the kind of a completion request.
package com.intellij.codeInsight.completion;

/**
 * The platform also has SMART and CLASS_NAME.
 */
public enum CompletionType { BASIC }
