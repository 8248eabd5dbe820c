// Stand-in for the IDE platform: shows a settings page in a window with OK/Cancel (entry point of the example).
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;

import javax.swing.JComponent;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil INSTANCE = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() { return INSTANCE; }

  /** Returns true when closed with OK; the changes are applied then. */
  public boolean editConfigurable(Project project, final Configurable configurable) {
    DialogWrapper dialog = new DialogWrapper(project) {
      {
        setTitle(configurable.getDisplayName());
        init();
      }

      @Override
      protected JComponent createCenterPanel() {
        JComponent component = configurable.createComponent();
        configurable.reset();
        return component;
      }

      @Override
      protected void doOKAction() {
        try {
          if (configurable.isModified()) configurable.apply();
          super.doOKAction();
        }
        catch (ConfigurationException e) {
          showValidation(new ValidationInfo(e.getMessage(), null));
        }
      }
    };
    dialog.show();
    configurable.disposeUIResources();
    return dialog.isOK();
  }
}
