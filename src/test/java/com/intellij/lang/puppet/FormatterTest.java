/*
 * Checks the formatter through the "format" command. Each test writes Puppet source to a.pp,
 * formats it twice through the helper, and compares the text with the expected layout. Because the
 * helper also compares the two runs, a rule that gives different output on a second run fails
 * before the expected text is checked.
 */
package com.intellij.lang.puppet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FormatterTest extends PuppetTestCase {
  /** Reformats the text as a.pp, checks that a second run changes nothing and gives the result. */
  private String format(String text) throws Exception {
    write("a.pp", text);
    String result = run("format", "a.pp");
    // Comparing two runs of "format" on the same file catches any layout that changes between
    // runs.
    assertEquals(result, run("format", "a.pp"));
    return result;
  }

  @Test
  public void testFormat() throws Exception {
    // The expected text indents nested bodies by two spaces per level. It pads the names in a
    // resource's attribute list so their arrows line up, as in "owner  =>root", without adding
    // space after the arrow. Short blocks such as "{notice(1)}" get inner spaces, "{}" becomes "{
    // }", and the continued array element "3]" goes one level deeper than its "1 =>" line. The
    // inline hash "{k=>1, long=>2}" gets spaces inside its braces but keeps its arrows as written.
    assertEquals("class a {\n" +
                 "  class b {\n" +
                 "    file { '/f':\n" +
                 "      ensure => file,\n" +
                 "      owner  =>root,\n" +
                 "      mode   => '0644',\n" +
                 "    }\n" +
                 "  }\n" +
                 "  if $x { notice(1) }\n" +
                 "  else {\n" +
                 "    $v = $x ? {\n" +
                 "      1 => [2,\n" +
                 "        3],\n" +
                 "      default => { k=>1, long=>2 },\n" +
                 "    }\n" +
                 "  }\n" +
                 "  case $x {\n" +
                 "    1: {\n" +
                 "      $h = {\n" +
                 "        a  => 1,\n" +
                 "        bb => 2,\n" +
                 "      }\n" +
                 "    }\n" +
                 "    default: { }\n" +
                 "  }\n" +
                 "  $arr.each |$v| {\n" +
                 "    notice($v)\n" +
                 "  }\n" +
                 "}\n",
                 format("class a {\nclass b {\nfile { '/f':\nensure => file,\nowner=>root,\n      mode => '0644',\n}\n}\n" +
                        "if $x {notice(1)}\nelse {\n    $v = $x ? {\n1 => [2,\n3],\ndefault => {k=>1, long=>2},\n  }\n}\n" +
                        "case $x {\n1: {\n$h = {\na => 1,\nbb => 2,\n}\n}\ndefault:{}\n}\n$arr.each |$v| {\nnotice($v)\n}\n}\n"));
  }

  /** Comments, resource titles and bodies, overrides, collectors, continued arguments and values, lambdas, heredocs. */
  @Test
  public void testIndentRules() throws Exception {
    String expected = "# top\n" +
                      "define d {\n" +
                      "  # c\n" +
                      "  file {\n" +
                      "    '/a':\n" +
                      "      mode => 1;\n" +
                      "    '/b':\n" +
                      "      mode => 2;\n" +
                      "  }\n" +
                      "  File['/a'] {\n" +
                      "    mode => 3,\n" +
                      "  }\n" +
                      "  File <| |> {\n" +
                      "    mode => 4,\n" +
                      "  }\n" +
                      "  notice(1,\n" +
                      "    2)\n" +
                      "  $y =\n" +
                      "    1\n" +
                      "}\n" +
                      "node 'n' {\n" +
                      "  unless $x {\n" +
                      "    $x = $arr.map |$v| {\n" +
                      "      $v\n" +
                      "    }\n" +
                      "    $arr\n" +
                      "      .each |$v| {\n" +
                      "        notice($v)\n" +
                      "      }\n" +
                      "  }\n" +
                      "  $t = @(END)\n" +
                      "    text\n" +
                      "  END\n" +
                      "}\n";
    // The input is the expected text with leading spaces removed after each newline, except on
    // lines starting with "text" or "END", so the formatter must rebuild every indent but the
    // heredoc's. The possessive " ++" matters here. With a greedy " +" the match on "\n    text"
    // could give back one space, letting the lookahead see " text" and pass, and the line would
    // become "\n text". The possessive form cannot give back spaces, so that line is not matched.
    assertEquals(expected, format(expected.replaceAll("\n ++(?!text|END)", "\n")));
  }
}
