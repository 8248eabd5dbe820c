// Stand-in for the IDE platform: a project, one directory with one module.
package com.intellij.openapi.project;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.StateStore;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBus;
import org.jdom.Element;

import java.io.File;
import java.util.*;

/**
 * Creates services on first request, resolving interfaces through projectService elements and
 * loading saved state into persistent ones; close saves states, disposes the module, then disposes
 * services newest first, and getComponent simply returns a service.
 */
public class Project {
  private final File myDir;
  private final MessageBus myMessageBus = new MessageBus();
  private final Map<Class<?>, Object> myServices = new LinkedHashMap<>();
  private volatile boolean myDisposed;

  Project(File dir) {
    myDir = dir.getAbsoluteFile().toPath().normalize().toFile();
  }

  public VirtualFile getBaseDir() {
    return LocalFileSystem.getInstance().findFileByIoFile(myDir);
  }

  public String getBasePath() {
    return myDir.getPath().replace(File.separatorChar, '/');
  }

  public String getName() {
    return myDir.getName();
  }

  public MessageBus getMessageBus() {
    return myMessageBus;
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  public <T> T getComponent(Class<T> aClass) {
    return getService(aClass);
  }

  /** Made on first request with its (Project) constructor, and given its saved state. */
  public synchronized <T> T getService(Class<T> aClass) {
    Object service = myServices.get(aClass);
    if (service == null) {
      String implementation = aClass.getName();
      for (Element element : Extensions.getExtensionElements("projectService")) {
        if (implementation.equals(element.getAttributeValue("serviceInterface"))) {
          implementation = element.getAttributeValue("serviceImplementation");
        }
      }
      service = Extensions.instantiate(implementation, this);
      myServices.put(aClass, service);
      if (service instanceof PersistentStateComponent) {
        StateStore.load((PersistentStateComponent<?>)service, this, null);
      }
    }
    return aClass.cast(service);
  }

  /** Saves the states, then disposes the modules and the services. */
  void close() {
    StateStore.save(this);
    for (Module module : ModuleManager.getInstance(this).getModules()) {
      Disposer.dispose(module);
    }
    List<Object> services;
    synchronized (this) {
      services = new ArrayList<>(myServices.values());
    }
    for (int i = services.size() - 1; i >= 0; i--) {
      if (services.get(i) instanceof Disposable) {
        Disposer.dispose((Disposable)services.get(i));
      }
    }
    myMessageBus.dispose();
    myDisposed = true;
  }
}
