// Stand-in for the IDE platform: a language, known by its id.
package com.intellij.lang;

public abstract class Language {
  public static final Language ANY = new Language("") {
  };
  private final String myID;
  /**
   * Unlike the platform, a duplicate id is not rejected here.
   */
  protected Language(String id) { myID = id; }
  public String toString() { return "Language: " + myID; }
}
