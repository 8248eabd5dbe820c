/*
 * Supplies the text shown for a named Puppet element in navigation lists: its name, and the path
 * of its file relative to the project content root or, failing that, the class root. Both strings
 * are computed once in the constructor and cached. Later edits or renames of the element are not
 * reflected in an existing instance.
 */
package com.intellij.lang.puppet.ide;

import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

public abstract class PuppetItemPresentation implements ItemPresentation {
  private String myName;
  private String myLocation;

  public PuppetItemPresentation(PuppetNameIdentifierOwner element) {
    myName = element.getName();
    myLocation = getFileLocationString(element);
  }

  @Nullable
  public String getPresentableText() {
    return myName;
  }

  @Override
  @Nullable
  public String getLocationString() {
    return myLocation;
  }

  protected String getFileLocationString(final PuppetNameIdentifierOwner element) {
    // An invalid element may no longer have a usable file, so no location is given.
    if (!element.isValid()) {
      return null;
    }

    // A file that exists only in memory has no virtual file, which also leads to a null location.
    final VirtualFile vFile = element.getContainingFile().getVirtualFile();
    if (vFile != null) {
      final ProjectFileIndex fileIndex = ProjectRootManager.getInstance(element.getProject()).getFileIndex();
      VirtualFile contentRoot = fileIndex.getContentRootForFile(vFile);
      if (contentRoot == null) {
        // Files outside project content, such as library files, fall back to the class root that
        // holds them.
        contentRoot = fileIndex.getClassRootForFile(vFile);
      }

      if (contentRoot != null) {
        // For example, a file at root/modules/foo/init.pp under content root "root" yields
        // modules/foo/init.pp. If no root is found, or no relative path exists, the result is
        // null.
        final String relativePath = VfsUtilCore.getRelativePath(vFile, contentRoot);
        if (relativePath != null) {
          return relativePath;
        }
      }
    }

    return null;
  }
}
