// Stand-in for the IDE platform: makes the structure view of a file.
package com.intellij.ide.structureView;

public interface StructureViewBuilder {
}
