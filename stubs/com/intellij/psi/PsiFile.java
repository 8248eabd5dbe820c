// Stand-in for the IDE platform: the PSI of a file, the root of its tree.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends NavigatablePsiElement {
  VirtualFile getVirtualFile();
  PsiFile getOriginalFile();
  FileType getFileType();
  String getName();
}
