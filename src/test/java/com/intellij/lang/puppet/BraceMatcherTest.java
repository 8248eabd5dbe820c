/*
 * Asserts brace matching over one file that holds a block, an array, a call, string interpolation
 * and both collector forms. For each pair, the result at the left bracket names the right one's
 * offset and the reverse. An unclosed parenthesis yields "no match".
 */
package com.intellij.lang.puppet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BraceMatcherTest extends PuppetTestCase {
  @Test
  public void testBraces() throws Exception {
    String text = "if $a { $b = [f(1), \"${x[0]}\"] }\nUser <| t == 1 |>\nFile <<| |>>\n$c = (1\n";
    write("a.pp", text);
    // Each search string begins with the bracket to be checked, and the extra characters pick out
    // the right occurrence, such as "(1)" for the call's parenthesis.
    String[][] pairs = {{"{ $b", "}\n"}, {"[f", "] }"}, {"(1)", ")"}, {"${", "}\""}, {"<|", "|>"}, {"<<|", "|>>"}};
    for (String[] pair : pairs) {
      int left = at(text, pair[0], 0), right = at(text, pair[1], 0);
      assertEquals(pair[0], "match " + right + "\n", run("braces", "a.pp", String.valueOf(left)));
      assertEquals(pair[1], "match " + left + "\n", run("braces", "a.pp", String.valueOf(right)));
    }
    // The "(1" on the last line is never closed.
    assertEquals("no match\n", run("braces", "a.pp", String.valueOf(at(text, "(1\n", 0))));
  }
}
