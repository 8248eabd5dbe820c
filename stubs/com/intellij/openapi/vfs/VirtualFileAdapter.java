// Stand-in for the IDE platform: file system listener that ignores the events it does not override.
package com.intellij.openapi.vfs;

public class VirtualFileAdapter implements VirtualFileListener {
}
