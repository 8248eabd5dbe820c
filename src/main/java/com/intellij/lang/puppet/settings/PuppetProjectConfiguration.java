/*
 * Persists the project's Puppet settings, and the rest of the plug-in reaches them through
 * getInstance. In memory, environments live in an immutable PuppetEnvironmentSettings. For saving,
 * getState flattens them into new mutable State and EnvironmentState beans on each call, and
 * loadState turns those beans back into settings. loadState keeps the current value of any part
 * missing from the stored state, so fields start at their defaults and only values actually
 * present overwrite them. Replacing the environment settings through the setter also publishes
 * them on the settings topic, whereas loading does not.
 */
package com.intellij.lang.puppet.settings;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The project's Puppet settings: environments, textual search and language version, saved in the project.
 */
@com.intellij.openapi.components.State(name = "PuppetProjectConfiguration", storages = @Storage(file = "puppet.xml"))
public class PuppetProjectConfiguration implements PersistentStateComponent<PuppetProjectConfiguration.State>, PuppetEnvironmentSettings.Holder {
  @NotNull private final Project myProject;
  /**
   * Starts as the shared DEFAULT, which was read from the local puppet.conf when that class was
   * initialized.
   */
  @NotNull private PuppetEnvironmentSettings myEnvironmentSettings = PuppetEnvironmentSettings.DEFAULT;
  @NotNull private PuppetTernary myUseTextualSearch = PuppetTernary.MAY;
  @NotNull private PuppetLanguage.Version myLanguageVersion = PuppetLanguage.Version.PUPPET_4;

  /**
   * Only this class can call the constructor; other code obtains the per-project instance through
   * getInstance.
   */
  private PuppetProjectConfiguration(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static PuppetProjectConfiguration getInstance(@NotNull Project project) {
    // Returns the single per-project service instance, which the platform creates on first
    // request.
    return ServiceManager.getService(project, PuppetProjectConfiguration.class);
  }

  @NotNull
  @Override
  public PuppetEnvironmentSettings getEnvironmentSettings() {
    return myEnvironmentSettings;
  }

  /**
   * Stores the settings and tells the listeners, even when they are unchanged.
   */
  @Override
  public void setEnvironmentSettings(@NotNull PuppetEnvironmentSettings settings) {
    myEnvironmentSettings = settings;
    broadcastEnvironmentSettings();
  }

  /**
   * Public so that callers can send out the current settings again without replacing them.
   * Listeners receive the same object the getter returns.
   */
  public void broadcastEnvironmentSettings() {
    myProject.getMessageBus().syncPublisher(PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener.TOPIC)
      .onSettingsChange(myEnvironmentSettings);
  }

  /**
   * Whether references that resolve nowhere may fall back to textual matches.
   */
  @NotNull
  public PuppetTernary getUseTextualSearch() {
    return myUseTextualSearch;
  }

  public void setUseTextualSearch(@NotNull PuppetTernary useTextualSearch) {
    myUseTextualSearch = useTextualSearch;
  }

  /**
   * The Puppet version whose syntax the parser follows.
   */
  @NotNull
  public PuppetLanguage.Version getLanguageVersion() {
    return myLanguageVersion;
  }

  public void setLanguageVersion(@NotNull PuppetLanguage.Version languageVersion) {
    myLanguageVersion = languageVersion;
  }

  @NotNull
  @Override
  public State getState() {
    State state = new State();
    // Each Environment becomes an EnvironmentState bean in list order, so the stored order matches
    // the order in memory.
    for (PuppetEnvironmentSettings.Environment environment : myEnvironmentSettings.getEnvironmentsList()) {
      state.getEnvironments().add(new EnvironmentState(environment.getName(), environment.getModulepath()));
    }
    // The current name is saved as it is, even when it matches no listed environment.
    state.setCurrentEnvironment(myEnvironmentSettings.getCurrentEnvironmentName());
    state.setSyncWithVcsBranch(myEnvironmentSettings.isSyncWithVcsBranch());
    state.setUseTextualSearch(myUseTextualSearch);
    state.setLanguageVersion(myLanguageVersion);
    // A new State is built on each call, so changes to the returned bean do not reach this
    // component.
    return state;
  }

  @Override
  public void loadState(State state) {
    List<PuppetEnvironmentSettings.Environment> environments = new ArrayList<PuppetEnvironmentSettings.Environment>();
    for (EnvironmentState environment : state.getEnvironments()) {
      // Entries without a name are dropped, and a missing modulepath becomes an empty string.
      if (environment.getName() != null) {
        environments.add(new PuppetEnvironmentSettings.Environment(environment.getName(), notNull(environment.getModulepath())));
      }
    }
    // An empty stored list keeps the present settings (DEFAULT at first), so the project is never
    // left with zero environments. Example: stored [{name: "dev"}] with no current name gives one
    // "dev" environment and current name "", and getCurrentEnvironment then falls back to "dev".
    if (!environments.isEmpty()) {
      // Assigned directly rather than through setEnvironmentSettings, so loading publishes nothing
      // on the topic.
      myEnvironmentSettings = new PuppetEnvironmentSettings(environments, notNull(state.getCurrentEnvironment()), state.isSyncWithVcsBranch());
    }
    // Null means the value was absent from storage, so the current value is kept.
    if (state.getUseTextualSearch() != null) {
      myUseTextualSearch = state.getUseTextualSearch();
    }
    if (state.getLanguageVersion() != null) {
      myLanguageVersion = state.getLanguageVersion();
    }
  }

  @NotNull
  private static String notNull(String s) {
    // Maps null values from the stored bean to "", which the @NotNull constructors accept.
    return s == null ? "" : s;
  }

  /**
   * A bean the platform serializer reads and writes through its getter and setter pairs, so a
   * field needs both to round-trip.
   */
  public static class State {
    private List<EnvironmentState> myEnvironments = new ArrayList<EnvironmentState>();
    private String myCurrentEnvironment;
    /**
     * Defaults to true, so a stored state that lacks this field still syncs with the VCS branch.
     */
    private boolean mySyncWithVcsBranch = true;
    /**
     * Left null by default so that loadState can tell an absent value from a stored one.
     */
    private PuppetTernary myUseTextualSearch;
    private PuppetLanguage.Version myLanguageVersion;

    public List<EnvironmentState> getEnvironments() {
      return myEnvironments;
    }

    public void setEnvironments(List<EnvironmentState> environments) {
      myEnvironments = environments;
    }

    public String getCurrentEnvironment() {
      return myCurrentEnvironment;
    }

    public void setCurrentEnvironment(String currentEnvironment) {
      myCurrentEnvironment = currentEnvironment;
    }

    public boolean isSyncWithVcsBranch() {
      return mySyncWithVcsBranch;
    }

    public void setSyncWithVcsBranch(boolean syncWithVcsBranch) {
      mySyncWithVcsBranch = syncWithVcsBranch;
    }

    public PuppetTernary getUseTextualSearch() {
      return myUseTextualSearch;
    }

    public void setUseTextualSearch(PuppetTernary useTextualSearch) {
      myUseTextualSearch = useTextualSearch;
    }

    public PuppetLanguage.Version getLanguageVersion() {
      return myLanguageVersion;
    }

    public void setLanguageVersion(PuppetLanguage.Version languageVersion) {
      myLanguageVersion = languageVersion;
    }
  }

  public static class EnvironmentState {
    private String myName;
    private String myModulepath;

    /**
     * The serializer needs this no-argument constructor to create beans when reading stored state.
     */
    public EnvironmentState() {
    }

    public EnvironmentState(String name, String modulepath) {
      myName = name;
      myModulepath = modulepath;
    }

    public String getName() {
      return myName;
    }

    public void setName(String name) {
      myName = name;
    }

    public String getModulepath() {
      return myModulepath;
    }

    public void setModulepath(String modulepath) {
      myModulepath = modulepath;
    }
  }
}
