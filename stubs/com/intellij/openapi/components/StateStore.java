// Stand-in for the IDE platform: loads and saves component states as XML under PROJECT_DIR/.idea.
package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;
import com.intellij.util.xmlb.XmlSerializer;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import java.io.*;
import java.util.*;

/**
 * Keeps each loaded component with its project and target file; saving a project writes back and
 * forgets only that project's components, replacing the same-named component element in each file,
 * and only the first storage of the State annotation is used.
 */
public class StateStore {
  private static final List<Object[]> ourComponents = new ArrayList<>();

  /** Gives the component its saved state, if any, and keeps it to save when its project closes. */
  @SuppressWarnings("unchecked")
  public static void load(PersistentStateComponent<?> component, Project project, String moduleName) {
    State state = component.getClass().getAnnotation(State.class);
    String fileName = state.storages()[0].file();
    File file = new File(project.getBasePath() + "/.idea", fileName.equals(StoragePathMacros.MODULE_FILE) ? moduleName + ".iml" : fileName);
    synchronized (ourComponents) {
      ourComponents.add(new Object[]{project, component, file});
    }
    Element saved = file.exists() ? findComponent(read(file), state.name()) : null;
    Object current = component.getState();
    if (saved != null && current != null) {
      ((PersistentStateComponent<Object>)component).loadState(XmlSerializer.deserialize(saved, current.getClass()));
    }
  }

  /** Writes the states of the project's components into their files. */
  public static void save(Project project) {
    List<Object[]> components = new ArrayList<>();
    synchronized (ourComponents) {
      for (Object[] entry : ourComponents) {
        if (entry[0] == project) {
          components.add(entry);
        }
      }
      ourComponents.removeAll(components);
    }
    for (Object[] entry : components) {
      PersistentStateComponent<?> component = (PersistentStateComponent<?>)entry[1];
      File file = (File)entry[2];
      String name = component.getClass().getAnnotation(State.class).name();
      Document document = file.exists() ? read(file) : new Document(new Element("project"));
      Element old = findComponent(document, name);
      if (old != null) {
        old.detach();
      }
      Element element = new Element("component").setAttribute("name", name);
      XmlSerializer.serializeInto(component.getState(), element);
      document.getRootElement().addContent(element);
      file.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(file)) {
        new XMLOutputter(Format.getPrettyFormat()).output(document, out);
      }
      catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }

  private static Document read(File file) {
    try {
      return new SAXBuilder().build(file);
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static Element findComponent(Document document, String name) {
    for (Object child : document.getRootElement().getChildren("component")) {
      if (name.equals(((Element)child).getAttributeValue("name"))) {
        return (Element)child;
      }
    }
    return null;
  }
}
