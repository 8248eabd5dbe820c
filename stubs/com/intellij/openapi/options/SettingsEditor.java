// Stand-in for the IDE platform: an editor for run settings (named only).
package com.intellij.openapi.options;

public abstract class SettingsEditor<Settings> {
}
