// Stand-in for the IDE platform: a message bus; a publisher calls every subscriber of its topic at once.
package com.intellij.util.messages;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
  final List<MessageBusConnection> myConnections = new CopyOnWriteArrayList<>();

  public MessageBusConnection connect() {
    MessageBusConnection connection = new MessageBusConnection(this);
    myConnections.add(connection);
    return connection;
  }

  /** Drops all connections (the bus owner is disposed). */
  public void dispose() {
    myConnections.clear();
  }

  public <L> L syncPublisher(final Topic<L> topic) {
    Class<L> listenerClass = topic.getListenerClass();
    return listenerClass.cast(Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
          return method.invoke(this, args);
        }
        for (MessageBusConnection connection : myConnections) {
          for (Object[] subscription : connection.mySubscriptions) {
            try {
              if (subscription[0] == topic) {
                method.invoke(subscription[1], args);
              }
            }
            catch (InvocationTargetException e) {
              throw e.getCause();
            }
          }
        }
        return null;
      }
    }));
  }
}
