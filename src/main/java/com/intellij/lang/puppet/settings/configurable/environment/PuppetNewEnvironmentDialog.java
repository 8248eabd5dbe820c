/*
 * Collects an environment's name and modulepath in a two-row form and hands the result to a
 * callback instead of returning it. On every validation pass the caller's verifier checks the name
 * and returns either an error message or null. While doValidate reports an error, the platform
 * keeps the OK action from completing. On OK, the trimmed name and modulepath are packed into a
 * new Environment and given to the consumer before the dialog closes.
 */
package com.intellij.lang.puppet.settings.configurable.environment;

import com.intellij.lang.puppet.PuppetBundle;
import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.util.Consumer;
import com.intellij.util.NullableFunction;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks for an environment's name and modulepath; the name must pass the verifier before OK hands the environment on.
 */
public class PuppetNewEnvironmentDialog extends DialogWrapper {
  @NotNull private final Consumer<PuppetEnvironmentSettings.Environment> myOnOk;
  @NotNull private final NullableFunction<String, String> myVerifier;
  @NotNull private final JTextField myNameField;
  @NotNull private final JTextField myModulepathField;

  public PuppetNewEnvironmentDialog(@NotNull Project project,
                                    @NotNull String title,
                                    @NotNull PuppetEnvironmentSettings.Environment defaults,
                                    @NotNull Consumer<PuppetEnvironmentSettings.Environment> onOk,
                                    @NotNull NullableFunction<String, String> verifier) {
    super(project);
    myOnOk = onOk;
    myVerifier = verifier;
    // Both fields are prefilled from the defaults argument; the numbers are the fields' widths in
    // columns.
    myNameField = new JTextField(defaults.getName(), 20);
    myModulepathField = new JTextField(defaults.getModulepath(), 40);
    setTitle(title);
    // init has to come after the fields exist, because it calls createCenterPanel, which adds them
    // to the panel.
    init();
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    // Labels and fields sit in two parallel two-row grids with the same vertical gap, so each
    // label lines up with its field.
    JPanel labels = new JPanel(new GridLayout(2, 1, 0, 4));
    labels.add(new JLabel(PuppetBundle.message("settings.environment.dialog.name.label")));
    labels.add(new JLabel(PuppetBundle.message("settings.environment.dialog.modulepath.label")));
    JPanel fields = new JPanel(new GridLayout(2, 1, 0, 4));
    fields.add(myNameField);
    fields.add(myModulepathField);
    JPanel panel = new JPanel(new BorderLayout(8, 0));
    panel.add(labels, BorderLayout.WEST);
    panel.add(fields, BorderLayout.CENTER);
    return panel;
  }

  @Nullable
  @Override
  public JComponent getPreferredFocusedComponent() {
    return myNameField;
  }

  @Nullable
  @Override
  protected ValidationInfo doValidate() {
    // The verifier sees the trimmed name; a null result means the name is valid.
    String error = myVerifier.fun(getEnvironmentName());
    // The error is anchored to the name field, so it is shown next to that field.
    return error == null ? null : new ValidationInfo(error, myNameField);
  }

  @Override
  protected void doOKAction() {
    // The consumer runs before super.doOKAction closes the dialog. Both values are trimmed, so "
    // dev " is stored as "dev".
    myOnOk.consume(new PuppetEnvironmentSettings.Environment(getEnvironmentName(), myModulepathField.getText().trim()));
    super.doOKAction();
  }

  @NotNull
  private String getEnvironmentName() {
    return myNameField.getText().trim();
  }
}
