// Stand-in for the IDE platform: a file or directory of the local file system, one instance per path.
package com.intellij.openapi.vfs;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;

public class VirtualFile {
  private final File myFile;
  private final String myPath;
  private volatile long myWrites;

  VirtualFile(File file, String path) {
    myFile = file;
    myPath = path;
  }

  public String getName() {
    return myFile.getName().isEmpty() ? myPath : myFile.getName();
  }

  public String getPath() {
    return myPath;
  }

  public String getUrl() {
    return VfsUtilCore.pathToUrl(myPath);
  }

  public String getExtension() {
    int dot = getName().lastIndexOf('.');
    return dot < 0 ? null : getName().substring(dot + 1);
  }

  public String getNameWithoutExtension() {
    int dot = getName().lastIndexOf('.');
    return dot < 0 ? getName() : getName().substring(0, dot);
  }

  public boolean isDirectory() {
    return myFile.isDirectory();
  }

  public boolean exists() {
    return myFile.exists();
  }

  public boolean isValid() {
    return myFile.exists();
  }

  public boolean isInLocalFileSystem() {
    return true;
  }

  public VirtualFile getParent() {
    File parent = myFile.getParentFile();
    return parent == null ? null : LocalFileSystem.getInstance().get(parent);
  }

  public VirtualFile[] getChildren() {
    File[] files = myFile.listFiles();
    VirtualFile[] children = new VirtualFile[files == null ? 0 : files.length];
    if (files != null) {
      Arrays.sort(files);
    }
    for (int i = 0; i < children.length; i++) {
      children[i] = LocalFileSystem.getInstance().get(files[i]);
    }
    return children;
  }

  public VirtualFile findChild(String name) {
    return findFileByRelativePath(name);
  }

  public VirtualFile findFileByRelativePath(String relativePath) {
    return LocalFileSystem.getInstance().findFileByIoFile(new File(myFile, relativePath));
  }

  public byte[] contentsToByteArray() throws IOException {
    return Files.readAllBytes(myFile.toPath());
  }

  /**
   * No file event is sent, unlike the platform.
   */
  public void setBinaryContent(byte[] content) throws IOException {
    Files.write(myFile.toPath(), content);
    myWrites++;
  }

  /** Changes when the file changes on disk or through setBinaryContent. */
  public long getModificationStamp() {
    // Mixed from disk time, length and a write count rather than the platform's counter, so an
    // outside edit that keeps the length within one clock tick leaves it unchanged.
    return myFile.lastModified() + 31 * myFile.length() + (myWrites << 40);
  }

  public long getLength() {
    return myFile.length();
  }

  @Override
  public String toString() {
    return getUrl();
  }
}
