/*
 * A second string-keyed stub index of Puppet elements, whose keys carry a kind prefix from Types
 * so a variable, a class and a resource definition with the same name get separate entries.
 * Types.key builds each key and find queries with it across the whole project.
 */
package com.intellij.lang.puppet.psi.stubs.indices;

import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Declarations by name for the textual-search fallback, when real resolution finds nothing.
 */
public class PuppetTextSearchIndex extends StringStubIndexExtension<PuppetStubBasedPsiElement> {
  public static final StubIndexKey<String, PuppetStubBasedPsiElement> KEY = StubIndexKey.createIndexKey("puppet.text");

  public enum Types {
    VARIABLE, CLASS, RESOURCE_DEF;

    @NotNull
    public String key(@NotNull String qualifiedName) {
      // Example: CLASS.key("Foo::Bar") gives "CLASS:" followed by the normalized name. The enum
      // constant's name is part of every stored key, so renaming a constant changes the keys.
      return name() + ":" + PuppetClassStubsIndex.normalize(qualifiedName);
    }
  }

  @NotNull
  @Override
  public StubIndexKey<String, PuppetStubBasedPsiElement> getKey() {
    return KEY;
  }

  @NotNull
  public static Collection<PsiElement> find(@NotNull String key, @NotNull Types type, @NotNull Project project) {
    // The key argument is a bare name that gets prefixed and normalized here through type.key. The
    // search always spans allScope, which includes libraries as well as project files.
    return new ArrayList<PsiElement>(StubIndex.getElements(KEY, type.key(key), project, GlobalSearchScope.allScope(project), PuppetStubBasedPsiElement.class));
  }
}
