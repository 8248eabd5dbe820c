// Stand-in for the IDE platform: the action of a toolbar button.
package com.intellij.ui;

public interface AnActionButtonRunnable {
  void run(AnActionButton button);
}
