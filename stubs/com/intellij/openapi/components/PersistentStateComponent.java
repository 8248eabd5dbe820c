// Stand-in for the IDE platform: component whose state is stored in the project.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
  T getState();

  void loadState(T state);
}
