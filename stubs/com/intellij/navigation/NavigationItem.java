// Stand-in for the IDE platform: an item with a name and a presentation that can be navigated to.
package com.intellij.navigation;

public interface NavigationItem {
  String getName();
  ItemPresentation getPresentation();
  void navigate(boolean requestFocus);
  boolean canNavigate();
  boolean canNavigateToSource();
}
