/*
 * Shows Puppet environments as name and modulepath rows in a read-only table, with toolbar buttons
 * to add, edit and remove rows and a checkbox for syncing with the VCS branch. The constructor
 * builds the layout, which first creates the model, table, buttons and checkbox. Add and edit open
 * a dialog whose OK callback writes into the table model and whose verification function rejects
 * malformed or duplicate names. setEnvironmentSettings loads rows, selection and sync flag into
 * the widgets, and getEnvironmentSettings reads them back, with the selected row as the current
 * environment.
 */
package com.intellij.lang.puppet.settings.configurable.environment;

import com.intellij.lang.puppet.PuppetBundle;
import com.intellij.lang.puppet.ide.libraries.PuppetEnvironmentGitSynchronizerService;
import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.openapi.project.Project;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.table.JBTable;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.Consumer;
import com.intellij.util.NullableFunction;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as a settings holder, so a caller pushes settings in with setEnvironmentSettings and pulls
 * the edited result out with getEnvironmentSettings.
 */
public class PuppetEnvironmentsForm implements PuppetEnvironmentSettings.Holder {

  @NonNls
  private static final String DEFAULT_ENVIRONMENT_NAME = "my_env";
  /**
   * Accepts one or more ASCII letters, digits, underscores or hyphens; for example my-env_2
   * passes, while "my env" or an empty name fails.
   */
  private static final Pattern ENVIRONMENT_NAME_MATCHER = Pattern.compile("^[A-Za-z0-9_-]+$");

  private static final String COLUMN_NAME_NAME = PuppetBundle.message("settings.environment.table.column.name");
  private static final String COLUMN_NAME_MODULEPATH = PuppetBundle.message("settings.environment.table.column.modulepath");

  @NotNull
  private final Project myProject;

  private JPanel myMainPanel;
  private JComponent myEnvironmentsTablePanel;
  private JBTable myEnvironmentsTable;
  private JBCheckBox mySyncWithVcsCheckBox;
  private MyEnvironmentTableModel myTableModel;
  /**
   * Holds the sync flag from the last loaded settings, because the checkbox may be forced off when
   * Git sync is unavailable; it is true until settings are loaded.
   */
  private boolean mySyncWithVcsDefault = true;

  public PuppetEnvironmentsForm(@NotNull Project project) {
    this.myProject = project;
    // Runs after myProject is assigned, since creating the checkbox queries the Git synchronizer
    // for this project.
    $$$setupUI$$$();
  }

  /**
   * Creates the components that $$$setupUI$$$ then places, so it must run before they are added to
   * the panel.
   */
  private void createUIComponents() {
    myTableModel = new MyEnvironmentTableModel();
    myEnvironmentsTable = createEnvironmentsTable();

    AnActionButtonRunnable addButtonRunnable = new AnActionButtonRunnable() {
      @Override
      public void run(AnActionButton button) {
        PuppetNewEnvironmentDialog dialog = createNewEnvironmentDialog(-1);
        dialog.show();
      }
    };
    AnActionButtonRunnable removeButtonRunnable = new AnActionButtonRunnable() {
      @Override
      public void run(AnActionButton button) {
        // Keeps at least one row, so getEnvironmentSettings can always take a current environment
        // by index.
        if (myTableModel.getRowCount() <= 1) {
          return;// don't allow to delete last entry
        }
        int selectedRow = myEnvironmentsTable.getSelectedRow();
        myTableModel.removeRow(selectedRow);
        // Keeps a nearby row selected; removing row 2 of 3 leaves 2 rows and selects row 1, while
        // removing row 0 of 3 selects the new row 0.
        myEnvironmentsTable.changeSelection(
          Math.min(selectedRow, myTableModel.getRowCount() - 1), 0, false, false
        );
      }
    };
    AnActionButtonRunnable editButtonRunnable = new AnActionButtonRunnable() {
      @Override
      public void run(AnActionButton button) {
        if (myTableModel.getRowCount() <= 0) {
          return;
        }
        int selectedRow = myEnvironmentsTable.getSelectedRow();
        // Passing the row index makes the dialog prefill that row and overwrite it on OK instead
        // of appending.
        PuppetNewEnvironmentDialog dialog = createNewEnvironmentDialog(selectedRow);
        dialog.show();
      }
    };
    
    ToolbarDecorator toolbarDecorator =
      ToolbarDecorator.createDecorator(myEnvironmentsTable)
        .disableUpDownActions()
        .setAddAction(addButtonRunnable)
        .setEditAction(editButtonRunnable)
        .setRemoveAction(removeButtonRunnable);

    myEnvironmentsTablePanel = toolbarDecorator.createPanel();
    
    // The checkbox starts enabled and checked exactly when Git sync is possible;
    // setEnvironmentSettings later replaces the checked state.
    boolean canSyncWithGit = isCanSyncWithGit();
    mySyncWithVcsCheckBox = new JBCheckBox();
    mySyncWithVcsCheckBox.setEnabled(canSyncWithGit);
    mySyncWithVcsCheckBox.setSelected(canSyncWithGit);
  }

  private boolean isCanSyncWithGit() {
    // Asks for the project instance only once the service is initialized, and treats a null
    // instance the same as an unavailable one.
    if (!PuppetEnvironmentGitSynchronizerService.isInitialized()) {
      return false;
    }
    PuppetEnvironmentGitSynchronizerService gitSynchronizerService = PuppetEnvironmentGitSynchronizerService.getInstance(myProject);
    return gitSynchronizerService != null
           && gitSynchronizerService.isAbleToSyncWithGit();
  }

  @NotNull
  private JBTable createEnvironmentsTable() {
    JBTable table = new JBTable(myTableModel);
    table.setPreferredScrollableViewportSize(null);
    table.getTableHeader().setReorderingAllowed(false);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Columns are looked up by their header titles, so these constants must equal the names given
    // to the model constructor.
    TableColumn column = table.getColumn(COLUMN_NAME_NAME);
    column.setMinWidth(200);
    column.setPreferredWidth(200);

    column = table.getColumn(COLUMN_NAME_MODULEPATH);
    column.setMinWidth(400);
    column.setPreferredWidth(400);
    return table;
  }

  @NotNull
  private PuppetNewEnvironmentDialog createNewEnvironmentDialog(final int selectedRow) {
    Consumer<PuppetEnvironmentSettings.Environment> onOkAction;
    PuppetEnvironmentSettings.Environment defaultValues;
    String dialogTitle;
    // -1 means add: the dialog gets a fresh unique name and the default modulepath, while any
    // other index prefills an edit from that row.
    if (selectedRow == -1) {
      onOkAction = new Consumer<PuppetEnvironmentSettings.Environment>() {
        @Override
        public void consume(PuppetEnvironmentSettings.Environment environment) {
          myTableModel.addRow(
            new String[]{environment.getName(), environment.getModulepath()}
          );
        }
      };
      defaultValues = new PuppetEnvironmentSettings.Environment(
        calcNewEnvironmentName(), PuppetEnvironmentSettings.DEFAULT.getCurrentEnvironment().getModulepath()
      );
      dialogTitle = PuppetBundle.message("settings.environment.dialog.title.new");
    }
    else {
      onOkAction = new Consumer<PuppetEnvironmentSettings.Environment>() {
        @Override
        public void consume(PuppetEnvironmentSettings.Environment environment) {
          // Column 0 holds the name and column 1 the modulepath, matching the model's column
          // order.
          myTableModel.setValueAt(environment.getName(), selectedRow, 0);
          myTableModel.setValueAt(environment.getModulepath(), selectedRow, 1);
        }
      };
      defaultValues = myTableModel.getEnvironment(selectedRow);
      dialogTitle = PuppetBundle.message("settings.environment.dialog.title.edit");
    }
    // Returns the error message to show, or null when the name is accepted; the pattern check runs
    // first, so a malformed name is reported as invalid even if it also duplicates an existing
    // one.
    NullableFunction<String, String> verificationFunction = new NullableFunction<String, String>() {
      @Override
      @Nullable
      public String fun(String environmentName) {
        if (!ENVIRONMENT_NAME_MATCHER.matcher(environmentName).matches()) {
          return PuppetBundle.message("settings.environment.dialog.error.invalid.name");
        }
        else if (hasEnvironmentName(environmentName, selectedRow)) {
          return PuppetBundle.message("settings.environment.dialog.error.name.exists");
        }
        return null;
      }
    };
    return new PuppetNewEnvironmentDialog(myProject, dialogTitle, defaultValues, onOkAction, verificationFunction);
  }

  /**
   * Compares column 0 with an exact, case-sensitive equals and skips rowToSkip, so an edited
   * environment may keep its own name; -1 skips no row.
   */
  private boolean hasEnvironmentName(@NotNull String envName, int rowToSkip) {
    for (int rowN = 0; rowN < myTableModel.getRowCount(); rowN++) {
      if (rowN == rowToSkip) {
        continue;
      }
      Object nameInRow = myTableModel.getValueAt(rowN, 0);
      if (nameInRow.equals(envName)) {
        return true;
      }
    }
    return false;
  }

  @NotNull
  private String calcNewEnvironmentName() {
    // Tries my_env, then my_env1, my_env2 and so on; with my_env and my_env1 present it returns
    // my_env2.
    int num = 0;
    while (true) {
      String candidate = DEFAULT_ENVIRONMENT_NAME + (num == 0 ? "" : num);
      if (!hasEnvironmentName(candidate, -1)) {
        return candidate;
      }
      ++num;
    }
  }

  public JPanel getPanel() {
    return myMainPanel;
  }

  @NotNull
  @Override
  public PuppetEnvironmentSettings getEnvironmentSettings() {
    // Builds a new settings object from the current table rows rather than returning the instance
    // last passed in.
    List<PuppetEnvironmentSettings.Environment> environmentList = myTableModel.getEnvironmentList();
    // With no row selected getSelectedRow() returns -1; the first row is then current, as in
    // PuppetEnvironmentSettings.getCurrentEnvironment. The remove action never deletes the last row.
    String selectedName = environmentList.get(Math.max(myEnvironmentsTable.getSelectedRow(), 0)).getName();
    // A disabled checkbox keeps the loaded sync flag, so an unavailable Git synchronizer does not
    // wipe a stored preference.
    return new PuppetEnvironmentSettings(environmentList, selectedName, mySyncWithVcsCheckBox.isEnabled() ? mySyncWithVcsCheckBox.isSelected() : mySyncWithVcsDefault);
  }

  @Override
  public void setEnvironmentSettings(@NotNull PuppetEnvironmentSettings environmentSettings) {
    List<PuppetEnvironmentSettings.Environment> environmentsList = environmentSettings.getEnvironmentsList();
    // The index is taken from the incoming list, which is loaded into the model in the same order,
    // so it selects the current environment's row after the reload.
    int rowToSelect = environmentsList.indexOf(environmentSettings.getCurrentEnvironment());
    myTableModel.setEnvironmentList(environmentsList);
    myEnvironmentsTable.changeSelection(rowToSelect, 0, false, false);
    // The checkbox shows the stored flag only when Git sync is available, while the raw flag is
    // kept for getEnvironmentSettings.
    mySyncWithVcsCheckBox.setSelected(environmentSettings.isSyncWithVcsBranch() && isCanSyncWithGit());
    mySyncWithVcsDefault = environmentSettings.isSyncWithVcsBranch();
  }

  // Builds the form layout: sync label and checkbox on top, environments table below
  private void $$$setupUI$$$() {
    createUIComponents();
    JPanel panel = new JPanel();
    myMainPanel = panel;
    // Uses two rows and three columns: row 0 has the label, the checkbox and a spacer, and row 1
    // spans all three columns with the decorated table.
    panel.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(mySyncWithVcsCheckBox, new GridConstraints(0, 1, 1, 1, 0, 0, 0, 0, null, null, null));
    JBLabel label = new JBLabel();
    $$$loadLabelText$$$(label,
                        ResourceBundle.getBundle("com/intellij/lang/puppet/PuppetBundle")
                          .getString("settings.environment.sync.with.vcs.label"));
    panel.add(label, new GridConstraints(0, 0, 1, 1, 0, 0, 0, 0, null, null, null));
    // The spacer takes the spare width in row 0, so the label and checkbox stay packed on the
    // left.
    panel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
    Container tableContainer = new JPanel();
    tableContainer.setLayout(new BorderLayout(0, 0));
    panel.add(tableContainer, new GridConstraints(1, 0, 1, 3, 0, 3, 3, 3, null, null, null));
    tableContainer.add(myEnvironmentsTablePanel, BorderLayout.CENTER);
  }

  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  // Sets the label text, treating the first single '&' as the mnemonic marker
  private void $$$loadLabelText$$$(JLabel label, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    // Copies characters but drops the '&' before a mnemonic; "Sync &with VCS" becomes "Sync with
    // VCS" with mnemonic 'w' at index 5, and "&&" yields one literal '&' that is not a mnemonic.
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A trailing '&' has no character after it, so it is dropped and no mnemonic is set from
        // it.
        if (i == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    label.setText(result.toString());
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Holds the environments as rows of two String cells, name then modulepath, and converts between
   * rows and Environment objects.
   */
  private static class MyEnvironmentTableModel extends DefaultTableModel {

    public MyEnvironmentTableModel() {
      super(new String[]{COLUMN_NAME_NAME, COLUMN_NAME_MODULEPATH}, 0);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      // In-place cell editing is off, so table edits go through the dialog and its name checks.
      return false;
    }

    @NotNull
    public List<PuppetEnvironmentSettings.Environment> getEnvironmentList() {
      List<PuppetEnvironmentSettings.Environment> result = new ArrayList<PuppetEnvironmentSettings.Environment>(getRowCount());
      for (int rowN = 0; rowN < getRowCount(); rowN++) {
        result.add(getEnvironment(rowN));
      }
      return result;
    }

    @NotNull
    public PuppetEnvironmentSettings.Environment getEnvironment(int rowNumber) {
      // Fails early with a readable range; for example, -1 from an empty selection gives "-1 is
      // not in [0, 3)" when there are three rows.
      if (rowNumber < 0 || rowNumber >= getRowCount()) {
        throw new IndexOutOfBoundsException(rowNumber + " is not in [0, " + getRowCount() + ")");
      }
      // The casts rely on each row being added or set with String values, as every write in this
      // form does.
      return new PuppetEnvironmentSettings.Environment((String)getValueAt(rowNumber, 0), (String)getValueAt(rowNumber, 1));
    }

    public void setEnvironmentList(@NotNull List<PuppetEnvironmentSettings.Environment> environmentList) {
      // Clearing first makes the new list replace the rows rather than append to them.
      setRowCount(0);
      for (PuppetEnvironmentSettings.Environment environment : environmentList) {
        addRow(new String[]{environment.getName(), environment.getModulepath()});
      }
    }
  }
  
}
