// Stand-in for the IDE platform: stores a bean property as an XML attribute.
package com.intellij.util.xmlb.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Attribute {
  String value() default "";
}
