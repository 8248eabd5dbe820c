// Stand-in for the IDE platform: receives the index keys of a stub.
package com.intellij.psi.stubs;

public interface IndexSink {
  <K> void occurrence(StubIndexKey<K, ?> indexKey, K value);
}
