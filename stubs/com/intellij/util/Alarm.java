// Stand-in for the IDE platform: runs requests on the EDT thread after a delay, unless cancelled first.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;

import java.util.*;

public class Alarm implements Disposable {
  private static final Timer ourTimer = new Timer("Alarm", true);
  private final List<Request> myRequests = new ArrayList<>();

  public synchronized void addRequest(Runnable runnable, int delayMillis) {
    Request request = new Request(runnable);
    myRequests.add(request);
    ourTimer.schedule(request, delayMillis);
  }

  public void addRequest(Runnable runnable, int delayMillis, ModalityState state) {
    addRequest(runnable, delayMillis);
  }

  public synchronized void cancelRequest(Runnable runnable) {
    for (Request request : new ArrayList<>(myRequests)) {
      if (request.myTask == runnable) {
        request.cancel();
        myRequests.remove(request);
      }
    }
  }

  public synchronized void cancelAllRequests() {
    for (Request request : myRequests) {
      request.cancel();
    }
    myRequests.clear();
  }

  @Override
  public void dispose() {
    cancelAllRequests();
  }

  private class Request extends TimerTask {
    private final Runnable myTask;

    Request(Runnable task) {
      myTask = task;
    }

    @Override
    public void run() {
      if (ApplicationManager.getApplication().isDispatchThread()) {
        // A request cancelled after its delay passed is no longer in the list.
        synchronized (Alarm.this) {
          if (!myRequests.remove(this)) {
            return;
          }
        }
        myTask.run();
      }
      else {
        ApplicationManager.getApplication().invokeLater(this);
      }
    }
  }
}
