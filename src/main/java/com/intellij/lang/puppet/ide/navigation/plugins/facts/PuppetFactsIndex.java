/*
 * Finds custom facts by scanning text on each call, with no cached index. Every .rb file in the
 * project-and-libraries scope whose parent directory ends in /lib/facter is loaded and matched
 * against a Facter.add pattern. Each match yields the fact name paired with the PSI element at the
 * name's offset. Both public lookups share findEntries; a null key means every fact.
 */
package com.intellij.lang.puppet.ide.navigation.plugins.facts;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Custom facts declared with Facter.add in lib/facter/*.rb, read on demand from the .rb files of
 * the project and its libraries.
 */
public class PuppetFactsIndex {
  /**
   * Either a Ruby symbol or a quoted word follows the optional '(' and spaces.
   * `Facter.add(:my_fact)` fills group 1 with "my_fact", and `Facter.add 'my_fact'` fills group 2.
   */
  private static final Pattern FACT = Pattern.compile("\\bFacter\\.add\\s*\\(?\\s*(?::(\\w+)|['\"](\\w+)['\"])");

  private PuppetFactsIndex() {
  }

  @NotNull
  public static Collection<Pair<String, PsiElement>> getAllEntries(@NotNull Project project) {
    // Integer.MAX_VALUE is used as the limit, so no cap applies.
    return findEntries(null, project, Integer.MAX_VALUE);
  }

  @NotNull
  public static Collection<? extends PsiElement> findElementsByKey(@NotNull String key, @NotNull Project project, int limit) {
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (Pair<String, PsiElement> entry : findEntries(key, project, limit)) {
      // Entries whose element lookup gave null are skipped here but kept by getAllEntries.
      if (entry.second != null) {
        result.add(entry.second);
      }
    }
    return result;
  }

  /**
   * The facts named key, or all facts for a null key, with the element at each declared name.
   */
  @NotNull
  private static List<Pair<String, PsiElement>> findEntries(String key, @NotNull Project project, int limit) {
    List<Pair<String, PsiElement>> result = new ArrayList<Pair<String, PsiElement>>();
    for (VirtualFile file : GlobalSearchScope.allScope(project).getFiles("rb")) {
      // Only files directly inside a lib/facter directory count; a file in lib/facter/sub/ is
      // skipped.
      if (file.getParent() == null || !file.getParent().getPath().endsWith("/lib/facter")) {
        continue;
      }
      try {
        Matcher matcher = FACT.matcher(VfsUtilCore.loadText(file));
        // The limit caps the total across all files. Once it is reached, the remaining files are
        // still read but add nothing, and a limit of 0 gives an empty list.
        while (matcher.find() && result.size() < limit) {
          int group = matcher.group(1) != null ? 1 : 2;
          if (key == null || key.equals(matcher.group(group))) {
            result.add(Pair.create(matcher.group(group), PuppetResolveUtil.findElementInFileByUrl(project, file.getUrl(), matcher.start(group))));
          }
        }
      }
      catch (IOException ignored) {
      }
    }
    return result;
  }
}
