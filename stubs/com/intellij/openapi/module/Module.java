// Stand-in for the IDE platform: a module, with its components made from plugin.xml.
package com.intellij.openapi.module;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.StateStore;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Disposer;
import org.jdom.Element;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the root manager and then plugin.xml's module components, passing itself to their
 * constructors, loads saved state into persistent ones and registers disposable ones as its
 * children; its name is the project's.
 */
public class Module implements Disposable {
  private final Project myProject;
  private final List<Object> myComponents = new CopyOnWriteArrayList<>();
  private volatile boolean myDisposed;

  Module(Project project) {
    myProject = project;
  }

  /** Makes the root manager and the "module-components" of plugin.xml with their (Module) constructors. */
  void createComponents() {
    addComponent(ModuleRootManager.class.getName());
    for (Object components : Extensions.getPluginDescriptor().getChildren("module-components")) {
      for (Object component : ((Element)components).getChildren("component")) {
        addComponent(((Element)component).getChildTextTrim("implementation-class"));
      }
    }
  }

  private void addComponent(String className) {
    Object component = Extensions.instantiate(className, this);
    myComponents.add(component);
    if (component instanceof Disposable) {
      Disposer.register(this, (Disposable)component);
    }
    if (component instanceof PersistentStateComponent) {
      StateStore.load((PersistentStateComponent<?>)component, myProject, getName());
    }
  }

  public String getName() {
    return myProject.getName();
  }

  public Project getProject() {
    return myProject;
  }

  public <T> T getComponent(Class<T> aClass) {
    for (Object component : myComponents) {
      if (aClass.isInstance(component)) {
        return aClass.cast(component);
      }
    }
    return null;
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  @Override
  public void dispose() {
    myDisposed = true;
  }
}
