// Stand-in for the IDE platform: a message bus topic, named by its listener interface.
package com.intellij.util.messages;

public class Topic<L> {
  private final Class<L> myListenerClass;

  /**
   * The display name is dropped here. The platform keeps it.
   */
  public Topic(String displayName, Class<L> listenerClass) {
    myListenerClass = listenerClass;
  }

  public static <L> Topic<L> create(String displayName, Class<L> listenerClass) {
    return new Topic<>(displayName, listenerClass);
  }

  public Class<L> getListenerClass() {
    return myListenerClass;
  }
}
