// Stand-in for the IDE platform: bean copying over the properties XmlSerializer stores.
package com.intellij.util.xmlb;

public class XmlSerializerUtil {
  public static <T> void copyBean(T from, T to) {
    for (XmlSerializer.Property property : XmlSerializer.getProperties(from.getClass())) {
      property.set(to, property.get(from));
    }
  }
}
