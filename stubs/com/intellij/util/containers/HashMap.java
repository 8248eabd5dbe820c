// Stand-in for the IDE platform: a plain hash map.
package com.intellij.util.containers;

public class HashMap<K, V> extends java.util.HashMap<K, V> {
}
