/*
 * Holds a project's Puppet environments, the name of the current one and the VCS-sync flag as a
 * value object. The constructor copies the list it is given, and equals and hashCode cover all
 * three parts, so two settings objects can be compared to detect edits. Each Environment turns its
 * raw modulepath string into a list of module root directories. Holder is the contract for reading
 * and replacing a settings object, and listeners on the topic receive the new settings after a
 * change.
 */
package com.intellij.lang.puppet.settings;

import com.intellij.util.messages.Topic;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The Puppet environments of a project, the current one and whether it follows the VCS branch; immutable.
 */
public class PuppetEnvironmentSettings {
  /**
   * One "production" environment with the modulepath of the local puppet.conf (empty without one), synced with VCS.
   */
  public static final PuppetEnvironmentSettings DEFAULT = createDefault();

  @NotNull private final List<Environment> myEnvironments;
  /**
   * Not checked against the list: it may name no environment at all, in which case
   * getCurrentEnvironment falls back to another one.
   */
  @NotNull private final String myCurrentEnvironmentName;
  private final boolean mySyncWithVcsBranch;

  public PuppetEnvironmentSettings(@NotNull List<Environment> environments, @NotNull String currentEnvironmentName, boolean syncWithVcsBranch) {
    // The caller's list is copied before wrapping, so later changes to it do not leak into these
    // settings.
    myEnvironments = Collections.unmodifiableList(new ArrayList<Environment>(environments));
    myCurrentEnvironmentName = currentEnvironmentName;
    mySyncWithVcsBranch = syncWithVcsBranch;
  }

  @NotNull
  private static PuppetEnvironmentSettings createDefault() {
    // Runs once, when the class initializes, because DEFAULT is a static field. A puppet.conf that
    // appears later is not reflected in DEFAULT.
    String confDir = PuppetConfigHelper.locateConfigDir();
    // Without a config directory the modulepath is "", and getModuleRoots then yields an empty
    // list because the single blank entry is dropped.
    String modulepath = confDir == null ? "" : PuppetConfigHelper.calculateModulePath(confDir);
    return new PuppetEnvironmentSettings(Collections.singletonList(new Environment("production", modulepath)), "production", true);
  }

  @NotNull
  public List<Environment> getEnvironmentsList() {
    return myEnvironments;
  }

  @NotNull
  public String getCurrentEnvironmentName() {
    return myCurrentEnvironmentName;
  }

  /**
   * The environment named current, else the first one, else an empty "production".
   */
  @NotNull
  public Environment getCurrentEnvironment() {
    // Matching is exact and case-sensitive. If names repeat, the first environment with that name
    // wins.
    for (Environment environment : myEnvironments) {
      if (environment.getName().equals(myCurrentEnvironmentName)) {
        return environment;
      }
    }
    // Falls back to the first environment. An empty list yields a fresh "production" environment
    // with no modulepath, so the result is never null.
    return myEnvironments.isEmpty() ? new Environment("production", "") : myEnvironments.get(0);
  }

  public boolean isSyncWithVcsBranch() {
    return mySyncWithVcsBranch;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PuppetEnvironmentSettings)) {
      return false;
    }
    PuppetEnvironmentSettings other = (PuppetEnvironmentSettings)o;
    // List equality depends on order, so the same environments in a different order count as
    // different settings. Environments themselves compare by name and modulepath.
    return mySyncWithVcsBranch == other.mySyncWithVcsBranch && myCurrentEnvironmentName.equals(other.myCurrentEnvironmentName) &&
           myEnvironments.equals(other.myEnvironments);
  }

  @Override
  public int hashCode() {
    // Combines the same three fields that equals compares, so equal settings get equal hashes.
    return (myEnvironments.hashCode() * 31 + myCurrentEnvironmentName.hashCode()) * 31 + (mySyncWithVcsBranch ? 1 : 0);
  }

  public static class Environment {
    @NotNull private final String myName;
    @NotNull private final String myModulepath;

    public Environment(@NotNull String name, @NotNull String modulepath) {
      myName = name;
      myModulepath = modulepath;
    }

    @NotNull
    public String getName() {
      return myName;
    }

    /**
     * The modulepath as entered: directories separated by the path separator, may hold "$environment".
     */
    @NotNull
    public String getModulepath() {
      return myModulepath;
    }

    /**
     * The modulepath's directories, with "$environment" replaced by this environment's name.
     */
    @NotNull
    public List<String> getModuleRoots() {
      List<String> result = new ArrayList<String>();
      // Splits on the platform path separator, ':' on Unix and ';' on Windows. Example: name "dev"
      // with modulepath " /etc/$environment/modules: :/opt/m " gives ["/etc/dev/modules",
      // "/opt/m"], and the blank middle entry is dropped.
      for (String entry : myModulepath.split(File.pathSeparator)) {
        // String.replace is literal and replaces every occurrence of "$environment". Trimming
        // happens before the substitution.
        String root = entry.trim().replace("$environment", myName);
        if (!root.isEmpty()) {
          result.add(root);
        }
      }
      return result;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof Environment && myName.equals(((Environment)o).myName) && myModulepath.equals(((Environment)o).myModulepath);
    }

    @Override
    public int hashCode() {
      return myName.hashCode() * 31 + myModulepath.hashCode();
    }
  }

  /**
   * PuppetProjectConfiguration implements this interface, and its setter also publishes the new
   * settings on TOPIC.
   */
  public interface Holder {
    @NotNull
    PuppetEnvironmentSettings getEnvironmentSettings();

    void setEnvironmentSettings(@NotNull PuppetEnvironmentSettings settings);
  }

  public interface PuppetEnvironmentSettingsListener {
    /**
     * A project-level message bus topic. PuppetProjectConfiguration publishes on it through
     * syncPublisher, so listeners run on the publishing thread before the setter returns.
     */
    Topic<PuppetEnvironmentSettingsListener> TOPIC = Topic.create("Puppet environment settings", PuppetEnvironmentSettingsListener.class);

    void onSettingsChange(@NotNull PuppetEnvironmentSettings newSettings);
  }
}
