// Stand-in for the IDE platform: finds the registered "lang.parserDefinition" extensions.
package com.intellij.lang;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.FileViewProvider;

import java.util.List;

public class LanguageParserDefinitions {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

  public List<ParserDefinition> getAll() {
    return Extensions.getExtensions("lang.parserDefinition", ParserDefinition.class);
  }

  /**
   * This matches the file node type's language by identity only, while the platform also tries
   * base languages.
   */
  public ParserDefinition forLanguage(Language language) {
    for (ParserDefinition definition : getAll()) {
      if (definition.getFileNodeType().getLanguage() == language) return definition;
    }
    return null;
  }

  public static String getExtension(ParserDefinition definition) {
    return definition.createFile(new FileViewProvider(null, null, "", "")).getFileType().getDefaultExtension();
  }

  public ParserDefinition forExtension(String extension) {
    for (ParserDefinition definition : getAll()) {
      if (getExtension(definition).equals(extension)) return definition;
    }
    return null;
  }
}
