// Stand-in for the IDE platform: file a component state is stored in, under PROJECT_DIR/.idea.
package com.intellij.openapi.components;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Storage {
  String file();
}
