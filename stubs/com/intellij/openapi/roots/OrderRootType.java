// Stand-in for the IDE platform: kind of library root (only CLASSES here).
package com.intellij.openapi.roots;

public class OrderRootType {
  public static final OrderRootType CLASSES = new OrderRootType();

  private OrderRootType() {
  }
}
