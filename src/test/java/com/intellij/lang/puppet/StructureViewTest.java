/*
 * Checks the structure tree printed for a manifest with nested classes, resources, a define and a
 * node.
 */
package com.intellij.lang.puppet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StructureViewTest extends PuppetTestCase {
  @Test
  public void structure() throws Exception {
    write("m.pp", "class outer {\n" +
                  "  class inner { notify { 'in': } }\n" +
                  "  file { ['/a', '/b']: }\n" +
                  "  mymod::thing { 'c': ; 'd': }\n" +
                  "  mymod::thing { 'x': }\n" +
                  "}\n" +
                  "define d($q) {}\n" +
                  "node 'web' {}\n");
    // Several titles, from an array or from bodies split by semicolons, give one multiple
    // instances node over the titles; namespaced types show the namespace in parentheses, and
    // resources are listed before the nested class.
    assertEquals("m.pp\n" +
                 "  outer (m.pp)\n" +
                 "    file (multiple instances)\n" +
                 "      /a\n" +
                 "      /b\n" +
                 "    thing (multiple instances) (mymod)\n" +
                 "      c (mymod)\n" +
                 "      d (mymod)\n" +
                 "    thing: x (mymod)\n" +
                 "    inner (m.pp)\n" +
                 "      notify: in\n" +
                 "  d (m.pp)\n" +
                 "  'web' (m.pp)\n", run("structure", "m.pp"));
  }
}
