// Stand-in for the IDE platform: a subscriber's connection to a message bus.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBusConnection implements Disposable {
  private final MessageBus myBus;
  final List<Object[]> mySubscriptions = new CopyOnWriteArrayList<>();

  MessageBusConnection(MessageBus bus) {
    myBus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    mySubscriptions.add(new Object[]{topic, handler});
  }

  public void disconnect() {
    myBus.myConnections.remove(this);
  }

  @Override
  public void dispose() {
    disconnect();
  }
}
