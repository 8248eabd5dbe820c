// Stand-in for the IDE platform: the application; runs queued tasks in order on one daemon "EDT" thread.
package com.intellij.openapi.application;

import java.util.concurrent.*;

/**
 * Runs queued tasks in order on one daemon thread; write actions only lock this object, and read
 * actions take no lock.
 */
public class Application {
  private final LinkedBlockingQueue<Runnable> myQueue = new LinkedBlockingQueue<>();
  private final Thread myEdt = new Thread("EDT") {
    @Override
    public void run() {
      while (true) {
        try {
          myQueue.take().run();
        }
        catch (InterruptedException e) {
          return;
        }
        catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
  };

  Application() {
    myEdt.setDaemon(true);
    myEdt.start();
  }

  public void invokeLater(Runnable runnable) {
    myQueue.add(runnable);
  }

  public void invokeAndWait(Runnable runnable) {
    FutureTask<Object> task = new FutureTask<>(runnable, null);
    if (isDispatchThread()) {
      task.run();
    }
    else {
      invokeLater(task);
    }
    try {
      task.get();
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public boolean isDispatchThread() {
    return Thread.currentThread() == myEdt;
  }

  public synchronized void runWriteAction(Runnable action) {
    action.run();
  }

  public void runReadAction(Runnable action) {
    action.run();
  }
}
