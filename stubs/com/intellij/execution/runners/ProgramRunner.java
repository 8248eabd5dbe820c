// Stand-in for the IDE platform: runs a configuration with an executor (named only).
package com.intellij.execution.runners;

public interface ProgramRunner {
}
