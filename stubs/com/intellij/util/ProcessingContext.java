// Stand-in for the IDE platform: the context passed along while patterns and providers run.
package com.intellij.util;

public class ProcessingContext {
}
