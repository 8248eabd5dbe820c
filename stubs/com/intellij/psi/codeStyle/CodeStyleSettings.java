// Stand-in for the IDE platform: code style options.
package com.intellij.psi.codeStyle;

public class CodeStyleSettings {
  public int INDENT_SIZE = 2;
  public boolean KEEP_LINE_BREAKS = true;
  public int KEEP_BLANK_LINES_IN_CODE = 2;
}
