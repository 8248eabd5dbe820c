// Stand-in for the IDE platform: a formatting model over the text of a file.
package com.intellij.psi.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public class DocumentBasedFormattingModel implements FormattingModel {
  private final Block myRootBlock;

  public DocumentBasedFormattingModel(Block rootBlock, Project project, CodeStyleSettings settings, FileType fileType, PsiFile file) {
    // Only rootBlock is kept; the platform model also edits the file's document.
    myRootBlock = rootBlock;
  }

  @Override
  public Block getRootBlock() { return myRootBlock; }
}
