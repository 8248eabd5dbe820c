// Stand-in for the IDE platform: the text, name and file behind a PsiFile.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public class FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myFile;
  private final String myName;
  private final CharSequence myText;

  public FileViewProvider(PsiManager manager, VirtualFile file, String name, CharSequence text) {
    myManager = manager;
    myFile = file;
    myName = name;
    myText = text;
  }

  public PsiManager getManager() { return myManager; }
  public VirtualFile getVirtualFile() { return myFile; }
  public String getName() { return myName; }
  public CharSequence getContents() { return myText; }
}
