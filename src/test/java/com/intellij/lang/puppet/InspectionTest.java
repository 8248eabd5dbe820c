/*
 * Runs the "inspect" command on a.pp and compares its report, one line per problem as line:column,
 * severity and message. The second test sets the textual-search option first in puppet.xml and
 * then on the live configuration, and shows how each value changes the report for names matched
 * only by text.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.lang.puppet.settings.PuppetTernary;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InspectionTest extends PuppetTestCase {
  @Test
  public void inspect() throws Exception {
    write("a.pp", "class a($p = $nope) {\n" +
                  "  include nosuch, b\n" +
                  "  nodef { 'x': }\n" +
                  "  file { '/f': nosuch => 1, ensure => present }\n" +
                  "  notify { 'n': require => File['/f'], before => File['/g'] }\n" +
                  "  notice($p, $c::v)\n" +
                  "}\n" +
                  "class b {}\n");
    // Columns count from 1 and point past the sigil. For example, in "class a($p = $nope)" the "$"
    // of $nope is column 14 and the report gives 15.
    assertEquals("1:15 GENERIC_ERROR: Cannot resolve variable\n" +
                 "2:11 GENERIC_ERROR: Cannot resolve class\n" +
                 "3:3 GENERIC_ERROR: Cannot resolve resource type\n" +
                 "4:16 GENERIC_ERROR: Cannot resolve parameter\n" +
                 "5:56 INFORMATION: Cannot resolve resource title\n" +
                 "6:15 GENERIC_ERROR: Cannot resolve class or resource type\n", run("inspect", "a.pp"));
  }

  /** A name found only textually: an error under NO, a weak warning under MAY, nothing under YES; a strong part never counts. */
  @Test
  public void textualSearchSeverity() throws Exception {
    // $v is set only inside class a, so b finds it only by text. $a::w names an existing class
    // that has no $w.
    write("a.pp", "class a { $v = 1 }\nclass b {\n  notice($v)\n  notice($a::w)\n}\n");
    write(".idea/puppet.xml", "<project version=\"4\"><component name=\"PuppetProjectConfiguration\">" +
                              "<option name=\"useTextualSearch\" value=\"NO\" /></component></project>");
    // Under NO both names are errors. MAY lowers only $v to a weak warning, and YES drops $v.
    // $a::w stays an error under all three.
    assertEquals("3:11 GENERIC_ERROR: Cannot resolve variable\n4:14 GENERIC_ERROR: Cannot resolve variable\n", run("inspect", "a.pp"));
    PuppetProjectConfiguration configuration = PuppetProjectConfiguration.getInstance(myProject);
    configuration.setUseTextualSearch(PuppetTernary.MAY);
    assertEquals("3:11 WEAK_WARNING: Only textual matches found for variable\n4:14 GENERIC_ERROR: Cannot resolve variable\n",
                 run("inspect", "a.pp"));
    configuration.setUseTextualSearch(PuppetTernary.YES);
    assertEquals("4:14 GENERIC_ERROR: Cannot resolve variable\n", run("inspect", "a.pp"));
  }
}
