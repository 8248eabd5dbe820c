/*
 * Checks the parser through the "tree" command on a.pp. The helper strips text ranges, type names
 * ending in Impl or Element, and whitespace lines from the printed tree, leaving indented element
 * types with quoted leaf text. The tests match fragments of that output, so indentation in the
 * expected strings is part of each check. They cover which element types constructs produce,
 * string interpolation, regex versus division, qualified names, error recovery, and the Puppet 3
 * and 4 shapes selected by languageVersion in puppet.xml.
 */
package com.intellij.lang.puppet;

import org.junit.Test;

import static org.junit.Assert.*;

public class ParserTest extends PuppetTestCase {
  /** The tree of a file without ranges, class names and white space. */
  private String tree(String text) throws Exception {
    write("a.pp", text);
    // A range such as "(12,15)" is removed wherever it appears, as is a space-led word ending in
    // Impl or Element. The last replace runs per line in multiline mode and drops each WHITE_SPACE
    // line together with its newline.
    return run("tree", "a.pp").replaceAll("\\(\\d+,\\d+\\)", "").replaceAll(" \\w+(Impl|Element)\\b", "").replaceAll("(?m)^ *WHITE_SPACE.*\n", "");
  }

  @Test
  public void testTree() throws Exception {
    // Each line exercises one or more constructs whose element types are checked below.
    String tree = tree("class web($port = 80) inherits base {\n" +
                       "  @user { 'a': ensure => present }\n" +
                       "  @@file { ['/a', '/b']: mode => '0644'; '/c': }\n" +
                       "  File { owner => root }\n" +
                       "  File['/a'] { group => adm }\n" +
                       "  User <| title == 'a' |> -> Package['x']\n" +
                       "}\n" +
                       "define vhost($root) { file { \"/etc/${name}\": content => \"${root[0]}$x\" } }\n" +
                       "node 'a', default { include web }\n" +
                       "if $a == 1 { } elsif $b =~ /^x/ { } else { }\n" +
                       "unless $c { }\n" +
                       "case $d { 'a', 'b': { } default: { } }\n" +
                       "$e = $d ? { 'x' => [1, 2], default => { 'k' => 'v' } }\n" +
                       "notice($e)\n" +
                       "notice $e\n" +
                       "$e.each |$i| { }\n" +
                       "$f = @(END)\n  text\n  END\n");
    // The assertions below would mean little if part of the text had parsed as an error, so this
    // comes first.
    assertFalse(tree, tree.contains("ERROR_ELEMENT"));
    for (String type : new String[]{"HOST_CLASS", "ARGUMENT_LIST", "CLASS_PARENT", "DEFINITION", "NODE_DEF", "HOST_NAMES_LIST", "VIRTUAL_RESOURCE",
      "RESOURCE_OVERRIDE", "COLLECTION", "RELATIONSHIP", "IF_STATEMENT", "UNLESS_STATEMENT", "CASE_OPT", "SELECTOR_VALUES_BODY", "FUNCTION_STATEMENT",
      "FUNCTION_STATEMENT_NO_PAREN", "INCLUDE_CLASS_STATEMENT", "ANONYMOUS_BLOCK", "ARRAY", "HASH_VALUE", "VAR_INTERPOLATION_START",
      "HEREDOC_EXPRESSION", "REGEXP"}) {
      // A type matches either as a node alone on its line or as a leaf followed by quoted text.
      // The leading space keeps a name from matching the tail of a longer type name.
      assertTrue(type, tree.contains(" " + type + "\n") || tree.contains(" " + type + " '"));
    }
    // several titles: an array title, then a second instance in the same resource
    assertTrue(tree, tree.contains("RESOURCE_NAME\n                ARRAY"));
    // The indentation places the second instance as a sibling inside the same resource, right
    // after the ';'.
    assertTrue(tree, tree.contains("; ';'\n            RESOURCE_INSTANCE\n              RESOURCE_NAME\n                QUOTED_TEXT\n                  SINGLE_QUOTED_STRING ''/c''"));
    // Broken input must produce an error element, which shows the first check can fail.
    assertTrue(tree(") class {").contains("ERROR_ELEMENT"));
  }

  @Test
  public void testStringInterpolation() throws Exception {
    // The Puppet string is "x ${b} $c::d ${e + 1}\$f". ${b} and $c::d become plain VARIABLE
    // leaves, while ${e + 1} is an expression wrapped in VAR_INTERPOLATION_START and
    // VAR_INTERPOLATION_END.
    String tree = tree("$a = \"x ${b} $c::d ${e + 1}\\$f\"");
    assertTrue(tree, tree.contains("  QUOTED_TEXT\n" +
                                   "          DOUBLE_QUOTED_STRING_START '\"x '\n" +
                                   "          VAR_WRAPPER\n            VARIABLE '${b}'\n" +
                                   "          DOUBLE_QUOTED_STRING_MIDDLE ' '\n" +
                                   "          VAR_WRAPPER\n            VARIABLE '$c::d'\n" +
                                   "          DOUBLE_QUOTED_STRING_MIDDLE ' '\n" +
                                   "          VAR_INTERPOLATION_START '${'\n" +
                                   "          EXPRESSION_ADDITIVE\n"));
    // The escaped \$f is not a variable and stays inside the closing string token.
    assertTrue(tree, tree.contains("          VAR_INTERPOLATION_END '}'\n          DOUBLE_QUOTED_STRING_END '\\$f\"'"));
    // A "$" followed by a space starts no variable, so the whole string stays one token.
    assertTrue(tree("$a = \"plain $ 'q'\"").contains("DOUBLE_QUOTED_STRING '\"plain $ 'q'\"'"));
  }

  @Test
  public void testRegexVsDivision() throws Exception {
    // The input holds three divisions, two in "$b / 2 / $c" and one after "(4)", plus regexes
    // after =~, after node and as a case value.
    String tree = tree("$a = $b / 2 / $c\n$d = $e =~ /x\\/y/\nnode /^web\\d+$/ { }\ncase $f { /g/: { } }\n$h = (4) / 2");
    // "/ '/'" is how a division operator leaf prints. The -1 limit keeps trailing empty pieces, so
    // pieces minus one always equals the number of occurrences.
    assertEquals(tree, 3, tree.split("/ '/'", -1).length - 1);
    assertTrue(tree, tree.contains("REGEXP\n          REGEX '/x\\/y/'"));
    assertTrue(tree, tree.contains("HOSTNAME\n          REGEXP\n            REGEX '/^web\\d+$/'"));
    assertTrue(tree, tree.contains("CASE_VALUES\n          REGEXP\n            REGEX '/g/'"));
  }

  @Test
  public void testQualifiedNames() throws Exception {
    // Dotted host names and an IP address must lex as a single NAME, and $::os as one VARIABLE.
    String tree = tree("include apache::mod::ssl\n$a = $::os\n$b = $apache::port\nApache::Vhost['x'] -> Class['::c']\nnode www.example.com, 10.0.0.1 { }");
    for (String leaf : new String[]{"NAME 'apache::mod::ssl'", "VARIABLE '$::os'", "VARIABLE '$apache::port'", "CAPITALIZED_NAME 'Apache::Vhost'",
      "HOSTNAME\n          NAME_WRAPPER\n            NAME 'www.example.com'", "NAME '10.0.0.1'"}) {
      assertTrue(leaf + "\n" + tree, tree.contains(leaf));
    }
  }

  @Test
  public void testErrorRecovery() throws Exception {
    String tree = tree("class foo inh {\n}\nfile { 'x': mo }\n$a = 1");
    // a missing '{' still keeps the body inside the class, the lone name stays a NAME leaf in an error
    assertTrue(tree, tree.contains("      ERROR_ELEMENT: '{' expected\n      STATEMENT\n        RESOURCE\n          CLASSNAME\n            NAME_WRAPPER\n              NAME 'inh'"));
    // The error comes just before the lone "mo", which stays a NAME leaf.
    assertTrue(tree, tree.contains("ERROR_ELEMENT: '=>' expected\n              NAME 'mo'"));
    // After both errors, "$a = 1" still parses as its own statement.
    assertTrue(tree, tree.contains("      STATEMENT\n        ASSIGNMENT"));
    tree = tree("file { 'x': ensure => , mode => '1' }\n$b = 2");
    assertTrue(tree, tree.contains("ERROR_ELEMENT: Expression expected"));
    // A missing value reports an error but does not swallow the next attribute, mode.
    assertTrue(tree, tree.contains("PARAM_NAME\n            NAME_WRAPPER\n              NAME 'mode'"));
    assertTrue(tree, tree.contains("  STATEMENT\n    ASSIGNMENT"));
  }

  @Test
  public void testPuppet3And4Shapes() throws Exception {
    // In the default Puppet 4 mode, a bare name or variable is wrapped in RVALUE and "@(E)" starts
    // a heredoc.
    String text = "foo;\n$x;\nFile;\n$y = @(E)\n";
    String tree = tree(text);
    assertTrue(tree, tree.contains("STATEMENT\n    RVALUE\n      NAME_WRAPPER\n        NAME 'foo'\n    ; ';'\n  STATEMENT\n    RVALUE\n      VAR_WRAPPER"));
    assertTrue(tree, tree.contains("HEREDOC_END_TAG 'E'"));
    // The project is closed so that the next run reopens it with the puppet.xml written below.
    close();
    write(".idea/puppet.xml", "<project><component name=\"PuppetProjectConfiguration\"><option name=\"languageVersion\" value=\"PUPPET_3\"/>" +
                               "</component></project>");
    tree = tree(text);
    // Under PUPPET_3 there is no RVALUE wrapper, File becomes a CLASS_REF, and no heredoc tag is
    // produced.
    assertTrue(tree, tree.contains("STATEMENT\n    NAME_WRAPPER\n      NAME 'foo'\n    ; ';'\n  STATEMENT\n    VAR_WRAPPER\n      VARIABLE '$x'\n    ; ';'\n" +
                                   "  STATEMENT\n    CLASS_REF"));
    assertFalse(tree, tree.contains("HEREDOC_END_TAG"));
  }
}
