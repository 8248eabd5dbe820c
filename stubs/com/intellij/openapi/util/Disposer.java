// Stand-in for the IDE platform: tree of disposables; disposing a parent disposes its children first.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.*;

public class Disposer {
  private static final Map<Disposable, List<Disposable>> ourChildren = new IdentityHashMap<>();

  public static synchronized void register(Disposable parent, Disposable child) {
    if (!ourChildren.containsKey(parent)) {
      ourChildren.put(parent, new ArrayList<Disposable>());
    }
    if (!ourChildren.get(parent).contains(child)) {
      ourChildren.get(parent).add(child);
    }
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> children;
    synchronized (Disposer.class) {
      children = ourChildren.remove(disposable);
      for (List<Disposable> list : ourChildren.values()) {
        list.remove(disposable);
      }
    }
    // Children go in reverse order of registration.
    for (int i = children == null ? -1 : children.size() - 1; i >= 0; i--) {
      dispose(children.get(i));
    }
    disposable.dispose();
  }
}
