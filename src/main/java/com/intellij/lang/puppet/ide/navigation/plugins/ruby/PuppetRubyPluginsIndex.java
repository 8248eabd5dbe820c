/*
 * Finds Ruby-defined resource types or functions by scanning text on each call, with no cached
 * index. getAllSymbols picks .rb files by their directory, matches a name pattern for the chosen
 * SymbolType, and builds PuppetExtFunctionInfo records with lower-cased names. For types it also
 * scans parameter declarations. The public methods filter these records by key and turn URL and
 * offset into PSI elements through PuppetResolveUtil.
 */
package com.intellij.lang.puppet.ide.navigation.plugins.ruby;

import com.intellij.lang.puppet.ide.navigation.plugins.PuppetExtFunctionInfo;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Resource types and functions defined in Ruby under the modules' lib/ directories, read on demand
 * from the .rb files of the project and its libraries.
 */
public class PuppetRubyPluginsIndex {
  public enum SymbolType { TYPE, FUNCTION }

  /**
   * `newtype(:my_type)` and `newtype(:"my_type"` both capture "my_type".
   */
  private static final Pattern TYPE = Pattern.compile("\\bnewtype\\s*\\(?\\s*:['\"]?(\\w+)");
  /**
   * Group 1 captures a newparam or newproperty name, such as "path" from `newparam(:path)`. Group
   * 2 captures a bare `ensurable`.
   */
  private static final Pattern PARAM = Pattern.compile("\\b(?:newparam|newproperty)\\s*\\(?\\s*:['\"]?(\\w+)|\\b(ensurable)\\b");
  /**
   * The name may be namespaced: `create_function('mymod::do_it')` captures "mymod::do_it", and
   * `newfunction(:foo` captures "foo".
   */
  private static final Pattern FUNCTION = Pattern.compile("\\b(?:newfunction|create_function)\\s*\\(?\\s*:?['\"]?(\\w+(?:::\\w+)*)");

  private PuppetRubyPluginsIndex() {
  }

  @NotNull
  public static List<PuppetExtFunctionInfo> getSymbolsByKey(@NotNull SymbolType type, @NotNull String key, @NotNull Project project) {
    List<PuppetExtFunctionInfo> result = new ArrayList<PuppetExtFunctionInfo>();
    for (PuppetExtFunctionInfo info : getAllSymbols(type, project)) {
      // Stored names are already lower-cased, so a key of "My_Type" matches "my_type".
      if (info.getName().equals(key.toLowerCase(Locale.ENGLISH))) {
        result.add(info);
      }
    }
    return result;
  }

  @NotNull
  public static Collection<PsiElement> findElementsByKey(@NotNull SymbolType type, @NotNull String key, @NotNull Project project) {
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (PuppetExtFunctionInfo info : getSymbolsByKey(type, key, project)) {
      PsiElement element = PuppetResolveUtil.findElementInFileByUrl(project, info.getContainingFile(), info.getOffsetInFile());
      if (element != null) {
        result.add(element);
      }
    }
    return result;
  }

  @NotNull
  public static Collection<Pair<String, PsiElement>> getAllEntries(@NotNull SymbolType type, @NotNull Project project) {
    List<Pair<String, PsiElement>> result = new ArrayList<Pair<String, PsiElement>>();
    // The element in a pair can be null; unlike findElementsByKey, nothing is filtered out here.
    for (PuppetExtFunctionInfo info : getAllSymbols(type, project)) {
      result.add(Pair.create(info.getName(), PuppetResolveUtil.findElementInFileByUrl(project, info.getContainingFile(), info.getOffsetInFile())));
    }
    return result;
  }

  /**
   * Types come from lib/puppet/type/*.rb, functions from lib/puppet/parser/functions/*.rb and
   * lib/puppet/functions/**.rb.
   */
  @NotNull
  private static List<PuppetExtFunctionInfo> getAllSymbols(@NotNull SymbolType type, @NotNull Project project) {
    List<PuppetExtFunctionInfo> result = new ArrayList<PuppetExtFunctionInfo>();
    for (VirtualFile file : GlobalSearchScope.allScope(project).getFiles("rb")) {
      String dir = file.getParent() == null ? "" : file.getParent().getPath();
      boolean isType = dir.endsWith("/lib/puppet/type");
      // lib/puppet/parser/functions must be the direct parent, while "contains" also admits nested
      // directories such as lib/puppet/functions/mymod.
      boolean isFunction = dir.endsWith("/lib/puppet/parser/functions") || dir.contains("/lib/puppet/functions");
      if (type == SymbolType.TYPE ? !isType : !isFunction) {
        continue;
      }
      String text;
      try {
        text = VfsUtilCore.loadText(file);
      }
      catch (IOException e) {
        continue;
      }
      Matcher name = (type == SymbolType.TYPE ? TYPE : FUNCTION).matcher(text);
      while (name.find()) {
        List<PuppetExtFunctionInfo.PuppetExtParamInfo> params = new ArrayList<PuppetExtFunctionInfo.PuppetExtParamInfo>();
        if (type == SymbolType.TYPE) {
          // Parameters are collected from the whole file text, so every type matched in one file
          // receives an equal list.
          Matcher param = PARAM.matcher(text);
          while (param.find()) {
            // For `ensurable` only group 2 is set, so the parameter is recorded as "ensure" at
            // that match's start.
            int group = param.group(1) != null ? 1 : 2;
            params.add(new PuppetExtFunctionInfo.PuppetExtParamInfo(group == 1 ? param.group(1) : "ensure", param.start(group)));
          }
        }
        // One record is added per name match, so a file declaring two functions yields two records
        // sharing one URL.
        result.add(new PuppetExtFunctionInfo(name.group(1).toLowerCase(Locale.ENGLISH), file.getUrl(), name.start(1), params));
      }
    }
    return result;
  }
}
