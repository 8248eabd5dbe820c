// Stand-in for the IDE platform: the way a configuration is run (named only).
package com.intellij.execution;

public interface Executor {
}
