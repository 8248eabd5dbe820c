/*
 * Finds the Puppet confdir and derives the module path from it. locateConfigDir returns the first
 * existing directory from a per-OS candidate list, or null if none exists. calculateModulePath
 * reads puppet.conf in the given confdir as a Properties file and falls back to defaults for any
 * missing keys. It then expands the $basemodulepath, $environmentpath and $confdir placeholders.
 */
package com.intellij.lang.puppet.settings;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetConfigHelper {
  private static final Logger LOG = Logger.getInstance(PuppetConfigHelper.class);

  private static final String CONFIG_MAIN = "puppet.conf";

  /**
   * Both values are computed once when the class loads, so the OS check runs only at that point.
   */
  private static final String[] ourConfDirLookupPaths = getConfDirLookupPaths();
  private static final String ourDefaultBaseModulePath = getDefaultBaseModulePath();

  private PuppetConfigHelper() {
  }

  @Nullable
  public static String locateConfigDir() {
    File found = FileUtil.findFirstThatExist(ourConfDirLookupPaths);
    if (found == null) {
      LOG.warn("Could not find puppet confdir. Is puppet installed on the system?");
      return null;
    }
    return found.getAbsolutePath();
  }

  @NotNull
  public static String calculateModulePath(@NotNull String confDir) {
    // If puppet.conf is missing or unreadable, ini ends up empty, so every lookup below takes its
    // default.
    File mainConfig = FileUtil.findFirstThatExist(confDir + "/" + CONFIG_MAIN);

    Properties ini = null;
    if (mainConfig != null) {
      ini = getPropertiesFromIniFile(mainConfig);
    }

    if (ini == null) {
      ini = new Properties();
    }

    String environmentPath = ini.getProperty("environmentpath", null);
    String baseModulePath = ini.getProperty("basemodulepath", ourDefaultBaseModulePath);
    // Example on Linux with environmentpath=/env and no basemodulepath: the result is
    // /env/$environment/modules: followed by the three default directories. Without
    // environmentpath, only the base path remains, and $environment is never expanded.
    String defaultModulePath = (environmentPath == null ? "" : environmentPath + "/$environment/modules:") + baseModulePath;
    String modulePath = ini.getProperty("modulepath", defaultModulePath);

    return substituteParameters(confDir, environmentPath, baseModulePath, modulePath);
  }

  @NotNull
  private static String substituteParameters(@NotNull String confDir,
                                             @Nullable String environmentPath,
                                             @NotNull String baseModulePath,
                                             @NotNull String result) {
    // Order matters: $basemodulepath is replaced first because the default base path itself
    // contains $confdir, which the last step expands; the default environment path also carries
    // $confdir.
    result = StringUtil.replace(result, "$basemodulepath", baseModulePath);
    result = StringUtil.replace(result, "$environmentpath", StringUtil.notNullize(environmentPath, getDefaultEnvironmentPath()));
    result = StringUtil.replace(result, "$confdir", confDir);
    return result;
  }

  @Nullable
  private static Properties getPropertiesFromIniFile(@NotNull File iniFile) {
    try (BufferedReader reader = new BufferedReader(new FileReader(iniFile))) {
      Properties properties = new Properties();
      // Every line is read as a key=value pair whatever section it sits in, and a later duplicate
      // key overrides an earlier one.
      properties.load(reader);
      return properties;
    }
    catch (IOException e) {
      // A read failure is logged at error level and returned as null, which the caller turns into
      // empty properties.
      LOG.error(e);
      return null;
    }
  }

  @NotNull
  private static String[] getConfDirLookupPaths() {
    String[] lookUpPaths;
    if (SystemInfo.isWindows) {
      lookUpPaths = new String[]{
        FileUtil.expandUserHome("~\\.puppet"),
        "C:\\ProgramData\\PuppetLabs\\puppet\\etc",
        "C:\\Documents and Settings\\All Users\\Application Data\\PuppetLabs\\puppet\\etc"
      };
    }
    else {
      lookUpPaths = new String[]{FileUtil.expandUserHome("~/.puppet"), "/etc/puppet", "/etc/puppetlabs/puppet"};
    }

    return lookUpPaths;
  }

  @NotNull
  private static String getDefaultBaseModulePath() {
    if (SystemInfo.isWindows) {
      return "$confdir\\modules";
    }
    else {
      return "$confdir/modules:/usr/share/puppet/modules:/opt/puppet/share/puppet/modules";
    }
  }

  @NotNull
  private static String getDefaultEnvironmentPath() {
    return "$confdir/environments";
  }
}
