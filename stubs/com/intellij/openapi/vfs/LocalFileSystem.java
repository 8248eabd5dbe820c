// Stand-in for the IDE platform: the local file system, with a polling watch on the roots asked for.
package com.intellij.openapi.vfs;

import com.intellij.openapi.application.ApplicationManager;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;

public class LocalFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();
  private final ConcurrentHashMap<String, VirtualFile> myFiles = new ConcurrentHashMap<>();
  private final List<WatchRequest> myWatches = new CopyOnWriteArrayList<>();
  private Timer myWatcher;

  public static LocalFileSystem getInstance() {
    return ourInstance;
  }

  public VirtualFile findFileByPath(String path) {
    return findFileByIoFile(new File(path));
  }

  /**
   * Same as findFileByPath because each lookup checks the disk, while the platform's lookup reads
   * its cached tree and can miss new files that a refresh adds.
   */
  public VirtualFile refreshAndFindFileByPath(String path) {
    return findFileByPath(path);
  }

  public VirtualFile findFileByIoFile(File file) {
    return file.exists() ? get(file) : null;
  }

  /** The one instance for the path, whether the file exists or not. */
  VirtualFile get(File file) {
    File normal = file.getAbsoluteFile().toPath().normalize().toFile();
    String path = normal.getPath().replace(File.separatorChar, '/');
    myFiles.putIfAbsent(path, new VirtualFile(normal, path));
    return myFiles.get(path);
  }

  public synchronized WatchRequest addRootToWatch(String rootPath, boolean watchRecursively) {
    WatchRequest request = new WatchRequest(get(new File(rootPath)).getPath(), watchRecursively);
    myWatches.add(request);
    if (myWatcher == null) {
      myWatcher = new Timer("File watcher", true);
      // A daemon timer polls every 200 ms and reports only creations and deletions, unlike the
      // platform's watcher, which also sends content changes and moves.
      myWatcher.schedule(new TimerTask() {
        @Override
        public void run() {
          for (WatchRequest request : myWatches) {
            request.poll();
          }
        }
      }, 200, 200);
    }
    return request;
  }

  public void removeWatchedRoots(Collection<WatchRequest> requests) {
    myWatches.removeAll(requests);
  }

  /** A watched root; each look at it reports the files created and deleted since the last one. */
  public class WatchRequest {
    private final String myRootPath;
    private final boolean myRecursive;
    private Set<String> mySnapshot;

    WatchRequest(String rootPath, boolean recursive) {
      myRootPath = rootPath;
      myRecursive = recursive;
      mySnapshot = list(new File(rootPath), new HashSet<String>());
    }

    public String getRootPath() {
      return myRootPath;
    }

    private Set<String> list(File dir, Set<String> result) {
      File[] files = dir.listFiles();
      for (int i = 0; files != null && i < files.length; i++) {
        result.add(files[i].getPath());
        if (myRecursive) {
          list(files[i], result);
        }
      }
      return result;
    }

    synchronized void poll() {
      Set<String> now = list(new File(myRootPath), new HashSet<String>());
      for (String path : now) {
        if (!mySnapshot.contains(path)) {
          fire(path, true);
        }
      }
      for (String path : mySnapshot) {
        if (!now.contains(path)) {
          fire(path, false);
        }
      }
      mySnapshot = now;
    }

    private void fire(String path, final boolean created) {
      VirtualFile file = get(new File(path));
      final VirtualFileEvent event = new VirtualFileEvent(file, file.getParent());
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        @Override
        public void run() {
          for (VirtualFileListener listener : VirtualFileManager.getInstance().myListeners) {
            if (created) {
              listener.fileCreated(event);
            }
            else {
              listener.fileDeleted(event);
            }
          }
        }
      });
    }
  }
}
