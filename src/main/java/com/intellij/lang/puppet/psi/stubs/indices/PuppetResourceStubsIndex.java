/*
 * Keys of this index are strings built only by the two static key helpers, so entries written by
 * the stub indexer and queries made here must agree on that format. getKeysForType rebuilds the
 * instance prefix for a type and scans every key in the project to collect titles. find fetches
 * the elements stored under one exact key within a scope. Types pass through
 * PuppetClassStubsIndex.normalize on both the writing and the querying side, while titles must
 * match character for character.
 */
package com.intellij.lang.puppet.psi.stubs.indices;

import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Defines ("D:" + name) and resource instances ("I:" + type + "#" + title); types are normalized, titles verbatim.
 */
public class PuppetResourceStubsIndex extends StringStubIndexExtension<PuppetStubBasedPsiElement> {
  /**
   * Shared by getKey and every static lookup here, so stored entries and queries go through the
   * same index.
   */
  public static final StubIndexKey<String, PuppetStubBasedPsiElement> KEY = StubIndexKey.createIndexKey("puppet.resource");

  @NotNull
  @Override
  public StubIndexKey<String, PuppetStubBasedPsiElement> getKey() {
    return KEY;
  }

  @NotNull
  public static String getKeyForDefinition(@NotNull String name) {
    return "D:" + PuppetClassStubsIndex.normalize(name);
  }

  @NotNull
  public static String getKeyForInstance(@NotNull String type, @NotNull String title) {
    return "I:" + PuppetClassStubsIndex.normalize(type) + "#" + title;
  }

  @NotNull
  public static Collection<String> getKeysForType(@NotNull String type, @NotNull Project project) {
    // An empty title leaves "I:" plus the normalized type plus "#". The trailing "#" stops one
    // type from matching keys of another type whose normalized name merely begins with it.
    String prefix = getKeyForInstance(type, "");
    List<String> titles = new ArrayList<String>();
    // Scans every key in the project's index, so the cost grows with the whole index rather than
    // with the number of matches.
    for (String key : StubIndex.getInstance().getAllKeys(KEY, project)) {
      // Only the title part is kept: a key of the form "I:<type>#web01" adds "web01", so the
      // result holds titles, not full keys.
      if (key.startsWith(prefix)) titles.add(key.substring(prefix.length()));
    }
    return titles;
  }

  @NotNull
  public static Collection<PuppetStubBasedPsiElement> find(@NotNull String key, @NotNull Project project, @NotNull GlobalSearchScope scope) {
    // Copies the index result into a new ArrayList that belongs to the caller.
    return new ArrayList<PuppetStubBasedPsiElement>(StubIndex.getElements(KEY, key, project, scope, PuppetStubBasedPsiElement.class));
  }
}
