/*
 * Holds what a Ruby-defined function or resource type declares: its name, the VFS URL of its file,
 * a character offset into that file, and its parameters. Each parameter carries its own name and
 * offset. The index classes pass the URL and an offset to the resolver to find the PSI element
 * there.
 */
package com.intellij.lang.puppet.ide.navigation.plugins;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A function or resource type defined in a Ruby file, with the parameters it declares.
 */
public class PuppetExtFunctionInfo {
  @NotNull
  private final String myName;
  @NotNull
  private final String myFileUrl;
  /**
   * Start offset of the declared name within the file text, as the regex scan finds it.
   */
  private final int myOffset;
  @NotNull
  private final List<PuppetExtParamInfo> myParamInfos;

  public PuppetExtFunctionInfo(@NotNull String name, @NotNull String fileUrl, int offset, @NotNull List<PuppetExtParamInfo> paramInfos) {
    myName = name;
    myFileUrl = fileUrl;
    myOffset = offset;
    myParamInfos = paramInfos;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  /**
   * The VFS URL of the Ruby file.
   */
  @NotNull
  public String getContainingFile() {
    return myFileUrl;
  }

  public int getOffsetInFile() {
    return myOffset;
  }

  @NotNull
  public List<PuppetExtParamInfo> getParamInfos() {
    return myParamInfos;
  }

  /**
   * The offset may point at text that differs from the name: a Ruby `ensurable` is stored as
   * "ensure" at the offset of the word `ensurable`.
   */
  public static class PuppetExtParamInfo {
    @NotNull
    private final String myParamName;
    private final int myOffset;

    public PuppetExtParamInfo(@NotNull String paramName, int offset) {
      myParamName = paramName;
      myOffset = offset;
    }

    @NotNull
    public String getParamName() {
      return myParamName;
    }

    public int getOffsetInFile() {
      return myOffset;
    }
  }
}
