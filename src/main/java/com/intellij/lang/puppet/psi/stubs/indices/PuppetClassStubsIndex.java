/*
 * Stub index from a normalized class name to class definitions. The same normalize runs when class
 * definitions are indexed and when find looks them up, so the keys that are written and the keys
 * that are asked for always agree.
 */
package com.intellij.lang.puppet.psi.stubs.indices;

import com.intellij.lang.puppet.psi.impl.PuppetClassDefinition;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Classes by full name; keys are normalized so Foo::Bar, foo::bar and ::foo::bar meet.
 */
public class PuppetClassStubsIndex extends StringStubIndexExtension<PuppetClassDefinition> {
  public static final StubIndexKey<String, PuppetClassDefinition> KEY = StubIndexKey.createIndexKey("puppet.class");

  @NotNull
  @Override
  public StubIndexKey<String, PuppetClassDefinition> getKey() {
    return KEY;
  }

  @NotNull
  public static String normalize(@NotNull String name) {
    // Drops one leading :: and lowercases with the English locale, so the default locale's case
    // rules cannot change keys; for example, ::Apache::Vhost becomes apache::vhost.
    return (name.startsWith("::") ? name.substring(2) : name).toLowerCase(Locale.ENGLISH);
  }

  @NotNull
  public static Collection<PuppetClassDefinition> find(@NotNull String key, @NotNull Project project, @NotNull GlobalSearchScope scope) {
    // Copies the index result into a new list that the caller is free to change.
    return new ArrayList<PuppetClassDefinition>(StubIndex.getElements(KEY, normalize(key), project, scope, PuppetClassDefinition.class));
  }
}
