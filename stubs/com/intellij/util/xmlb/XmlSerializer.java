// Stand-in for the IDE platform: bean properties to and from XML (<option name="x" value="..."/>, lists of values or beans).
package com.intellij.util.xmlb;

import com.intellij.util.xmlb.annotations.Attribute;
import org.jdom.Element;

import java.lang.reflect.*;
import java.util.*;

/**
 * Values are written as plain text, and on reading only booleans, enums and strings are converted.
 * The platform also reads numbers and other primitives and skips properties marked Transient.
 */
public class XmlSerializer {
  public static Element serialize(Object bean) {
    Element element = new Element(bean.getClass().getSimpleName());
    serializeInto(bean, element);
    return element;
  }

  public static <T> T deserialize(Element element, Class<T> beanClass) {
    try {
      Constructor<T> constructor = beanClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      T bean = constructor.newInstance();
      deserializeInto(bean, element);
      return bean;
    }
    catch (ReflectiveOperationException e) {
      // The platform throws its own XmlSerializationException here rather than a plain
      // RuntimeException.
      throw new RuntimeException(e);
    }
  }

  public static void serializeInto(Object bean, Element element) {
    for (Property property : getProperties(bean.getClass())) {
      Object value = property.get(bean);
      if (value != null && property.myAttribute != null) {
        element.setAttribute(property.myAttribute, toText(value));
      }
      else if (value != null) {
        Element option = new Element("option").setAttribute("name", property.myName);
        if (value instanceof Collection) {
          Element list = new Element("list");
          for (Object item : (Collection<?>)value) {
            list.addContent(isBean(item) ? serialize(item) : new Element("option").setAttribute("value", toText(item)));
          }
          option.addContent(list);
        }
        else {
          option.setAttribute("value", toText(value));
        }
        element.addContent(option);
      }
    }
  }

  public static void deserializeInto(Object bean, Element element) {
    for (Property property : getProperties(bean.getClass())) {
      if (property.myAttribute != null) {
        String text = element.getAttributeValue(property.myAttribute);
        if (text != null) {
          property.set(bean, fromText(text, (Class<?>)property.myType));
        }
      }
      for (Object child : element.getChildren("option")) {
        Element option = (Element)child;
        if (property.myAttribute == null && property.myName.equals(option.getAttributeValue("name"))) {
          Element list = option.getChild("list");
          property.set(bean, list == null ? fromText(option.getAttributeValue("value"), (Class<?>)property.myType) : fromList(list, property.myType));
        }
      }
    }
  }

  private static List<Object> fromList(Element list, Type type) {
    Class<?> itemClass = (Class<?>)((ParameterizedType)type).getActualTypeArguments()[0];
    List<Object> result = new ArrayList<>();
    for (Object item : list.getChildren()) {
      Element element = (Element)item;
      result.add(element.getName().equals("option") ? fromText(element.getAttributeValue("value"), itemClass) : deserialize(element, itemClass));
    }
    return result;
  }

  private static boolean isBean(Object value) {
    // Numbers count as beans here, so a list of numbers is written as empty elements named after
    // the number class, while the platform writes each one as a value option.
    return !(value instanceof String || value instanceof Boolean || value instanceof Enum);
  }

  private static String toText(Object value) {
    return value instanceof Enum ? ((Enum<?>)value).name() : String.valueOf(value);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object fromText(String text, Class<?> type) {
    if (type == boolean.class || type == Boolean.class) {
      return Boolean.valueOf(text);
    }
    return type.isEnum() ? Enum.valueOf((Class<Enum>)type, text) : text;
  }

  /** Public fields, fields marked @Attribute, and public getter/setter pairs, by name. */
  static List<Property> getProperties(Class<?> beanClass) {
    TreeMap<String, Property> result = new TreeMap<>();
    for (Field field : beanClass.getDeclaredFields()) {
      int modifiers = field.getModifiers();
      // Only @Attribute makes a non-public field a property here; the platform also accepts its
      // other binding annotations such as Tag and OptionTag.
      if (!Modifier.isStatic(modifiers) && (Modifier.isPublic(modifiers) || field.isAnnotationPresent(Attribute.class))) {
        result.put(field.getName(), new Property(field.getName(), field, null, field.getGenericType()));
      }
    }
    for (Method getter : beanClass.getMethods()) {
      String name = getter.getName();
      int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
      if (prefix > 0 && name.length() > prefix && getter.getParameterCount() == 0 && getter.getDeclaringClass() != Object.class) {
        String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
        try {
          Method setter = beanClass.getMethod("set" + name.substring(prefix), getter.getReturnType());
          result.putIfAbsent(property, new Property(property, getter, setter, getter.getGenericReturnType()));
        }
        catch (NoSuchMethodException ignored) {
        }
      }
    }
    return new ArrayList<>(result.values());
  }

  static class Property {
    final String myName;
    final String myAttribute;
    final Type myType;
    private final AccessibleObject myGetter;
    private final Method mySetter;

    Property(String name, AccessibleObject getter, Method setter, Type type) {
      Attribute attribute = getter.getAnnotation(Attribute.class);
      myName = name;
      myAttribute = attribute == null ? null : attribute.value().isEmpty() ? name : attribute.value();
      myType = type;
      myGetter = getter;
      mySetter = setter;
      getter.setAccessible(true);
    }

    Object get(Object bean) {
      try {
        return myGetter instanceof Field ? ((Field)myGetter).get(bean) : ((Method)myGetter).invoke(bean);
      }
      catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }

    void set(Object bean, Object value) {
      try {
        if (mySetter != null) {
          mySetter.invoke(bean, value);
        }
        else {
          ((Field)myGetter).set(bean, value);
        }
      }
      catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
  }
}
