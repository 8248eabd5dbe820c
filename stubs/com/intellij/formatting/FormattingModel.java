// Stand-in for the IDE platform: the blocks of a file to format.
package com.intellij.formatting;

public interface FormattingModel {
  Block getRootBlock();
}
