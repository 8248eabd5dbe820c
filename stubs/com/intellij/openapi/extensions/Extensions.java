// Stand-in for the IDE platform: the extensions registered in the classpath's META-INF/plugin.xml.
package com.intellij.openapi.extensions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import java.lang.reflect.*;
import java.util.*;

/**
 * Reads META-INF/plugin.xml once and makes extension instances from the first class attribute
 * found on each element, caching them per extension point until the open project changes. Unlike
 * the platform, it reads only that one descriptor, and an extension element without any listed
 * class attribute is skipped.
 */
public class Extensions {
  private static final String[] CLASS_ATTRIBUTES = {"implementationClass", "implementation", "instance", "serviceImplementation", "class"};
  private static final Map<String, List<Object>> ourExtensions = new HashMap<>();
  private static Element ourDescriptor;
  private static Project ourProject;

  public static synchronized Element getPluginDescriptor() {
    if (ourDescriptor == null) {
      try {
        ourDescriptor = new SAXBuilder().build(Extensions.class.getClassLoader().getResource("META-INF/plugin.xml")).getRootElement();
      }
      catch (Exception e) {
        throw new RuntimeException("Cannot read META-INF/plugin.xml", e);
      }
    }
    return ourDescriptor;
  }

  public static List<Element> getExtensionElements(String epName) {
    List<Element> result = new ArrayList<>();
    for (Object extensions : getPluginDescriptor().getChildren("extensions")) {
      for (Object element : ((Element)extensions).getChildren(epName)) {
        result.add((Element)element);
      }
    }
    return result;
  }

  /** Instances made with the (Project) constructor when a project is open (then remade for the next project). */
  public static synchronized <T> List<T> getExtensions(String epName, Class<T> type) {
    Project project = ProjectManager.getInstance().getOpenProject();
    if (project != ourProject) {
      ourExtensions.clear();
      ourProject = project;
    }
    List<Object> extensions = ourExtensions.get(epName);
    if (extensions == null) {
      extensions = new ArrayList<>();
      for (Element element : getExtensionElements(epName)) {
        for (String attribute : CLASS_ATTRIBUTES) {
          if (element.getAttributeValue(attribute) != null) {
            extensions.add(instantiate(element.getAttributeValue(attribute), project));
            break;
          }
        }
      }
      ourExtensions.put(epName, extensions);
    }
    List<T> result = new ArrayList<>();
    for (Object extension : extensions) {
      result.add(type.cast(extension));
    }
    return result;
  }

  /** Makes an instance with the (possibly private) constructor taking the argument, else the no-argument one. */
  public static Object instantiate(String className, Object argument) {
    try {
      Constructor<?> chosen = null;
      for (Constructor<?> constructor : Class.forName(className).getDeclaredConstructors()) {
        Class<?>[] types = constructor.getParameterTypes();
        if (types.length == 1 && types[0].isInstance(argument) || types.length == 0 && chosen == null) {
          chosen = constructor;
        }
      }
      chosen.setAccessible(true);
      return chosen.getParameterCount() == 0 ? chosen.newInstance() : chosen.newInstance(argument);
    }
    catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new RuntimeException(e.getCause());
    }
    catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
