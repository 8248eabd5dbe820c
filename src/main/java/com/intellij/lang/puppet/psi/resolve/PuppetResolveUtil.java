/*
 * Static helpers for resolving Puppet names. processRootsByPuppetScopingRules turns a qualified
 * path into the scopes to search, using the enclosing scope holders, the class parent chain and
 * the class and define stub indices. lookupInScope walks nested class names through the reference
 * classes' in-scope lookups. processStubBasedChildren walks a tree down to its nearest stub-based
 * elements and is used to read definitions and metaparameters from the built-in types stubs file.
 * The other helpers build completion items for namespace segments, order elements by file and
 * offset, and find an element by file URL and offset.
 */
package com.intellij.lang.puppet.psi.resolve;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.completion.PuppetLookupElements;
import com.intellij.lang.puppet.ide.libraries.PuppetLibraryUtil;
import com.intellij.lang.puppet.psi.PuppetScopeHolder;
import com.intellij.lang.puppet.psi.impl.PuppetClassDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetResourceDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.references.PuppetClassNameReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceDefinitionReference;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetClassStubsIndex;
import com.intellij.lang.puppet.psi.stubs.indices.PuppetResourceStubsIndex;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Puppet name resolution: scope roots, stub-tree children and qualified lookups.
 */
public final class PuppetResolveUtil {
  /**
   * Matched with equals against each definition's getName, so it must match that name exactly.
   */
  private static final String METAPARAMS = "stub__metaparams__";

  private PuppetResolveUtil() {
  }

  @NotNull
  public static String concatQualifiedPathAndName(@Nullable String qualifiedPath, @NotNull String name) {
    // A null or empty path means the name stands alone: (null, "b") gives "b".
    if (StringUtil.isEmpty(qualifiedPath)) {
      return name;
    }
    // A path already ending in "::", such as the top scope "::", gets no second separator: ("::",
    // "b") gives "::b", while ("a", "b") gives "a::b".
    return qualifiedPath.endsWith("::") ? qualifiedPath + name : qualifiedPath + "::" + name;
  }

  /**
   * Gives the roots a path names from element, each once: for no path the enclosing scope holders
   * (classes followed by their parents), then null for the top scope; for "::" only null; otherwise
   * the classes and defines with that full name.
   */
  public static boolean processRootsByPuppetScopingRules(@NotNull PsiElement element, @Nullable String qualifiedPath,
                                                         @NotNull Processor<PsiElement> processor) {
    Set<PsiElement> roots = new LinkedHashSet<PsiElement>();
    // qualified is false both for no path and for the top scope "::"; only those two cases end by
    // offering null for the top scope.
    boolean qualified = !StringUtil.isEmpty(qualifiedPath) && !"::".equals(qualifiedPath);
    if (StringUtil.isEmpty(qualifiedPath)) {
      PsiElement holder = element;
      // getStubOrPsiParentOfType climbs through stub parents when a stub exists. Holders are added
      // innermost first, each followed by its class parent chain.
      while ((holder = PsiTreeUtil.getStubOrPsiParentOfType(holder, PuppetScopeHolder.class)) != null) {
        roots.add(holder);
        if (holder instanceof PuppetClassDefinition) {
          PuppetClassDefinition parent = ((PuppetClassDefinition)holder).getParentClass();
          // roots.add returns false for a class already seen, which ends the parent walk and so
          // stops a cyclic parent chain from looping forever.
          while (parent != null && roots.add(parent)) {
            parent = parent.getParentClass();
          }
        }
      }
    }
    else if (qualified) {
      // The lookups below all use the path without its leading "::": "::a::b" becomes "a::b".
      final String name = stripTop(qualifiedPath);
      Processor<PsiElement> collector = new Processor<PsiElement>() {
        @Override
        public boolean process(PsiElement e) {
          roots.add(e);
          return true;
        }
      };
      // The original file is used so that a lookup from a completion copy still sees the real
      // file's declarations.
      processQualifiedPathsAsScope(element.getContainingFile().getOriginalFile(), name, collector);
      Project project = element.getProject();
      GlobalSearchScope scope = GlobalSearchScope.allScope(project);
      PsiFile stubsFile = PuppetLibraryUtil.getPuppetTypesStubsFile(project);
      List<PsiElement> candidates = new ArrayList<PsiElement>(PuppetClassStubsIndex.find(name, project, scope));
      // Defines are keyed in their index through getKeyForDefinition, so the plain name is wrapped
      // before the lookup, while classes are looked up by the name itself.
      candidates.addAll(PuppetResourceStubsIndex.find(PuppetResourceStubsIndex.getKeyForDefinition(name), project, scope));
      for (PsiElement candidate : candidates) {
        // the built-in types are searched separately by the callers that need them
        if ((candidate instanceof PuppetClassDefinition || candidate instanceof PuppetResourceDefinition) &&
            !candidate.getContainingFile().equals(stubsFile)) {
          roots.add(candidate);
        }
      }
    }
    // Roots go out in insertion order, and the first refusal from the processor stops everything
    // and returns false.
    for (PsiElement root : roots) {
      if (!processor.process(root)) {
        return false;
      }
    }
    // For a qualified path no null is offered, so a lookup under a class name never falls back to
    // the top scope. Otherwise null stands for the top scope. Example: an element inside class C,
    // which has parent P and sits inside holder O, yields C, P, O, then null.
    return qualified || processor.process(null);
  }

  /**
   * Visits the children of root in the stub tree: the nearest stub-based descendants, never going
   * into one.
   */
  public static boolean processStubBasedChildren(@NotNull PsiElement root, @NotNull TokenSet types,
                                                 @NotNull Processor<PuppetStubBasedPsiElement> processor) {
    // A stub-based child is reported only when its type is in types, and is never entered even
    // when skipped, so members of a nested stub element are not reached; any other child is
    // descended into.
    for (PsiElement child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof PuppetStubBasedPsiElement) {
        if (types.contains(child.getNode().getElementType()) && !processor.process((PuppetStubBasedPsiElement)child)) {
          return false;
        }
      }
      else if (!processStubBasedChildren(child, types, processor)) {
        // A false from the recursive call is passed up, so the whole walk stops at once.
        return false;
      }
    }
    return true;
  }

  /**
   * Gives the classes and defines of file whose name read from its top scope is qualifiedName; the
   * leading parts may name enclosing classes.
   */
  public static void processQualifiedPathsAsScope(@NotNull PsiFile file, @NotNull String qualifiedName,
                                                  @NotNull Processor<PsiElement> processor) {
    // Starting with no outer element (from null) looks the stripped name up from the top scope of
    // file.
    lookupInScope(null, stripTop(qualifiedName), file, processor);
  }

  @NotNull
  private static String stripTop(@NotNull String name) {
    return name.startsWith("::") ? name.substring(2) : name;
  }

  private static boolean lookupInScope(@Nullable PsiElement from, @NotNull String name, @NotNull PsiFile file,
                                       @NotNull Processor<PsiElement> processor) {
    // Collects the classes and defines whose name, seen from from, is the whole name, before
    // trying any split of it.
    List<PsiElement> found = new ArrayList<PsiElement>(PuppetClassNameReference.getMultiResolveInScope(from, name, file));
    found.addAll(PuppetResourceDefinitionReference.getMultiResolveInScope(from, name, file));
    for (PsiElement element : found) {
      if (!processor.process(element)) {
        return false;
      }
    }
    // Tries each "::" position: the part before it is resolved as a class in the current scope,
    // and the rest is looked up again inside that class. Example: "a::b::c" tries outer "a" with
    // rest "b::c", then outer "a::b" with rest "c". The condition i > 0 ends the loop when no "::"
    // is left or one sits at index 0.
    for (int i = name.indexOf("::"); i > 0; i = name.indexOf("::", i + 2)) {
      for (PuppetClassDefinition outer : PuppetClassNameReference.getMultiResolveInScope(from, name.substring(0, i), file)) {
        if (!lookupInScope(outer, name.substring(i + 2), file, processor)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Completion items for the namespace segments after qualifiedPath, from the full names of the
   * class and define indices; a name ending there gives the declaration when its type is in types.
   */
  @NotNull
  public static List<LookupElement> suggestModulePaths(@NotNull PsiElement element, @Nullable String qualifiedPath,
                                                       @NotNull TokenSet types) {
    Project project = element.getProject();
    PsiFile file = element.getContainingFile().getOriginalFile();
    // The prefix is the normalized path plus "::", or empty for no path or the top scope.
    String prefix = StringUtil.isEmpty(qualifiedPath) || "::".equals(qualifiedPath)
                    ? "" : PuppetClassStubsIndex.normalize(qualifiedPath) + "::";
    // Define keys are recognised by starting with the key built for an empty name, and that many
    // leading characters are cut off to get the define's name.
    String definitionPrefix = PuppetResourceStubsIndex.getKeyForDefinition("");
    PsiFile stubsFile = PuppetLibraryUtil.getPuppetTypesStubsFile(project);
    // Names of the built-in types, read from the stubs file, are left out of the suggestions
    // below.
    Set<String> builtins = new HashSet<String>();
    for (PuppetResourceDefinition builtin : getDefinitions(stubsFile)) {
      builtins.add(builtin.getName());
    }

    List<String> keys = new ArrayList<String>(StubIndex.getInstance().getAllKeys(PuppetClassStubsIndex.KEY, project));
    // Class keys come first in keys, so an index below classCount marks a class and the rest are
    // defines.
    int classCount = keys.size();
    for (String key : StubIndex.getInstance().getAllKeys(PuppetResourceStubsIndex.KEY, project)) {
      if (key.startsWith(definitionPrefix)) {
        keys.add(key.substring(definitionPrefix.length()));
      }
    }
    Map<String, LookupElement> result = new LinkedHashMap<String, LookupElement>();
    for (int i = 0; i < keys.size(); i++) {
      String key = keys.get(i);
      // Skips keys outside the path, the path itself and built-in type names.
      if (!key.startsWith(prefix) || key.length() == prefix.length() || builtins.contains(key)) {
        continue;
      }
      String rest = key.substring(prefix.length());
      int sep = rest.indexOf("::");
      // segment is the next name part after the prefix. With prefix "a::", key "a::b::c" gives "b"
      // with more parts to come (sep >= 0), and key "a::b" gives "b" as a complete name (sep < 0).
      String segment = sep < 0 ? rest : rest.substring(0, sep);
      boolean isClass = i < classCount;
      // A complete name whose kind, class or define, is among the requested types becomes
      // declaration items; other segments can become plain namespace items below.
      if (sep < 0 && types.contains(isClass ? PuppetTokenTypes.HOST_CLASS : PuppetTokenTypes.DEFINITION)) {
        GlobalSearchScope scope = GlobalSearchScope.allScope(project);
        Collection<? extends PsiElement> declarations = isClass ? PuppetClassStubsIndex.find(key, project, scope)
          : PuppetResourceStubsIndex.find(PuppetResourceStubsIndex.getKeyForDefinition(key), project, scope);
        for (PsiElement declaration : declarations) {
          // from the top, the declarations of the current file are given by the scope walk
          if (declaration instanceof PuppetClassDefinition || declaration instanceof PuppetResourceDefinition) {
            // A later declaration with the same segment replaces the stored item. At the top
            // level, a declaration in the current file stores null instead, which also keeps a
            // plain item from being added for that segment.
            result.put(segment, prefix.isEmpty() && declaration.getContainingFile().equals(file)
                                ? null : PuppetLookupElements.forResourceDefinition(declaration, segment));
          }
        }
      }
      else if ((sep >= 0 || types.getTypes().length == 0 && isClass) && !result.containsKey(segment)) {
        result.put(segment, LookupElementBuilder.create(segment));
      }
    }
    // Removes the null placeholders, leaving the real items in insertion order.
    result.values().removeAll(Collections.singleton(null));
    return new ArrayList<LookupElement>(result.values());
  }

  /**
   * The parameters of the built-in define stub__metaparams__.
   */
  @NotNull
  public static List<PuppetVariable> getMetaparameters(@NotNull Project project) {
    final List<PuppetVariable> result = new ArrayList<PuppetVariable>();
    for (PuppetResourceDefinition definition : getDefinitions(PuppetLibraryUtil.getPuppetTypesStubsFile(project))) {
      // Every define with this name in the stubs file contributes its parameters.
      if (METAPARAMS.equals(definition.getName())) {
        // Only VAR_WRAPPER children are visited, and of those only variables flagged as parameters
        // are kept.
        processStubBasedChildren(definition, TokenSet.create(PuppetTokenTypes.VAR_WRAPPER), new Processor<PuppetStubBasedPsiElement>() {
          @Override
          public boolean process(PuppetStubBasedPsiElement element) {
            if (element instanceof PuppetVariable && ((PuppetVariable)element).isParameter()) {
              result.add((PuppetVariable)element);
            }
            return true;
          }
        });
      }
    }
    return result;
  }

  @NotNull
  private static List<PuppetResourceDefinition> getDefinitions(@Nullable PsiFile file) {
    final List<PuppetResourceDefinition> result = new ArrayList<PuppetResourceDefinition>();
    if (file != null) {
      // The cast relies on every DEFINITION element being a PuppetResourceDefinition; a null file
      // gives an empty list.
      processStubBasedChildren(file, TokenSet.create(PuppetTokenTypes.DEFINITION), new Processor<PuppetStubBasedPsiElement>() {
        @Override
        public boolean process(PuppetStubBasedPsiElement element) {
          result.add((PuppetResourceDefinition)element);
          return true;
        }
      });
    }
    return result;
  }

  /**
   * Keeps the elements of the given files, in the order of the files, then by offset.
   */
  @NotNull
  public static List<PsiElement> filterAndSortByFiles(@NotNull Collection<? extends PsiElement> elements, @NotNull PsiFile... files) {
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (PsiFile file : files) {
      List<PsiElement> inFile = new ArrayList<PsiElement>();
      for (PsiElement element : elements) {
        // Elements in none of the files are dropped; each file's matches are collected before
        // sorting.
        if (isSameFile(element.getContainingFile(), file)) {
          inFile.add(element);
        }
      }
      Collections.sort(inFile, new Comparator<PsiElement>() {
        @Override
        public int compare(PsiElement a, PsiElement b) {
          // Both offsets are non-negative, so the subtraction cannot overflow. Collections.sort is
          // stable, so equal offsets keep their input order.
          return a.getTextRange().getStartOffset() - b.getTextRange().getStartOffset();
        }
      });
      result.addAll(inFile);
    }
    return result;
  }

  private static boolean isSameFile(@Nullable PsiFile a, @NotNull PsiFile b) {
    if (a == null) {
      return false;
    }
    // Comparing original files makes a completion copy match its source, and the virtual-file
    // check covers two PSI files for the same file.
    a = a.getOriginalFile();
    b = b.getOriginalFile();
    // && binds tighter than ||, so this is a.equals(b), or both having the same non-null virtual
    // file.
    return a.equals(b) || a.getVirtualFile() != null && a.getVirtualFile().equals(b.getVirtualFile());
  }

  /**
   * The element at offset in the file with the given VFS URL, or null when it is gone.
   */
  @Nullable
  public static PsiElement findElementInFileByUrl(@NotNull Project project, @NotNull String url, int offset) {
    VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
    PsiFile psiFile = file == null ? null : PsiManager.getInstance(project).findFile(file);
    // An unknown URL, a file with no PSI, or an offset outside 0..length-1 gives null.
    if (psiFile == null || offset < 0 || offset >= psiFile.getTextLength()) {
      return null;
    }
    return psiFile.findElementAt(offset);
  }
}
