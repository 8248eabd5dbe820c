// Stand-in for the IDE platform: how an item is shown in lists and trees.
package com.intellij.navigation;

import javax.swing.Icon;

public interface ItemPresentation {
  String getPresentableText();
  String getLocationString();
  Icon getIcon(boolean unused);
}
