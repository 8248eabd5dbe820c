// Stand-in for the IDE platform: runs requests on the EDT thread after a delay, unless cancelled first.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;

import java.util.*;

public class Alarm implements Disposable {
  private static final Timer ourTimer = new Timer("Alarm", true);
  private static final Set<TimerTask> ourPending = Collections.synchronizedSet(new HashSet<TimerTask>());
  private final List<Request> myRequests = new ArrayList<>();

  public synchronized void addRequest(Runnable runnable, int delayMillis) {
    Request request = new Request(runnable);
    myRequests.add(request);
    ourPending.add(request);
    ourTimer.schedule(request, delayMillis);
  }

  /**
   * The modality state is ignored here. The platform holds the request until that modality state
   * allows it.
   */
  public void addRequest(Runnable runnable, int delayMillis, ModalityState state) {
    addRequest(runnable, delayMillis);
  }

  public synchronized void cancelRequest(Runnable runnable) {
    for (Request request : new ArrayList<>(myRequests)) {
      if (request.myTask == runnable) {
        request.cancel();
        myRequests.remove(request);
        ourPending.remove(request);
      }
    }
  }

  public synchronized void cancelAllRequests() {
    for (Request request : myRequests) {
      request.cancel();
      ourPending.remove(request);
    }
    myRequests.clear();
  }

  /** Waits until the requests added so far have run or been cancelled, as a host that finishes opening before use. */
  public static void waitForPendingRequests() throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    while (!ourPending.isEmpty() && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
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
        try {
          myTask.run();
        }
        finally {
          ourPending.remove(this);
        }
      }
      else {
        ApplicationManager.getApplication().invokeLater(this);
      }
    }
  }
}
