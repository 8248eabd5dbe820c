/*
 * Checks the "rename" command, which takes a file, an offset and a new name and prints each
 * changed line as file:line text. Within a test, each rename works on the files as left by the
 * previous one, so later offsets must still point at the intended name. The last case shows a
 * refused rename and its message.
 */
package com.intellij.lang.puppet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RenameTest extends PuppetTestCase {
  /**
   * SITE holds a qualified class with an inherited base, a parameter used in an interpolation, a
   * define, and a File reference to a title.
   */
  private static final String SITE = "class base {}\nclass foo::bar($x = 1) inherits base {\n  notify { \"v ${x}\": message => $x }\n}\n" +
                                     "define mydef($p = 1) { file { '/tmp/a': } }\nmydef { 'one': before => File['/tmp/a'] }\n";
  /**
   * OTHER refers to foo::bar in four forms: include, a resource-like class declaration, Class
   * references in both cases, and a qualified variable.
   */
  private static final String OTHER = "include foo::bar\nclass { 'foo::bar': }\nClass['foo::bar'] -> Class[Foo::Bar]\n$z = $foo::bar::x\n";

  @Test
  public void testRenameVariable() throws Exception {
    write("site.pp", SITE);
    write("other.pp", OTHER);
    // An offset of "$x =" plus 1 lands on the name in the parameter declaration. The rename
    // reaches ${x}, the attribute value $x, and $foo::bar::x in other.pp.
    assertEquals("other.pp:4 $z = $foo::bar::y\n" +
                 "site.pp:2 class foo::bar($y = 1) inherits base {\n" +
                 "site.pp:3 notify { \"v ${y}\": message => $y }\n",
                 run("rename", "site.pp", String.valueOf(at(SITE, "$x =", 1)), "y"));
  }

  // a parameter that a resource passes by name, from its declaration and from that use
  @Test
  public void testRenameParameterPassedByName() throws Exception {
    String text = "class svc($opt = 1) { notice($opt) }\nclass { 'svc': opt => 2 }\ndefine d($size) { }\nd { 'x': size => 1 }\n";
    write("a.pp", text);
    assertEquals("a.pp:1 class svc($option = 1) { notice($option) }\na.pp:2 class { 'svc': option => 2 }\n",
                 run("rename", "a.pp", String.valueOf(at(text, "opt =", 0)), "option"));
    // The file now reads "option", three characters longer than "opt", so the next offset has to
    // come from the updated text.
    text = text.replace("opt", "option");
    // Starting from the use "size =>" also renames the define's parameter.
    assertEquals("a.pp:3 define d($length) { }\na.pp:4 d { 'x': length => 1 }\n",
                 run("rename", "a.pp", String.valueOf(at(text, "size =>", 0)), "length"));
  }

  // names of the same length keep the offsets of the original text
  @Test
  public void testQualifiedPartsDefinitionsAndRefusal() throws Exception {
    write("site.pp", SITE);
    write("other.pp", OTHER);
    // from the last part of `include foo::bar`: the whole name is replaced, Class[Foo::Baz] stays capitalised
    assertEquals("other.pp:1 include foo::baz\n" +
                 "other.pp:2 class { 'foo::baz': }\n" +
                 "other.pp:3 Class['foo::baz'] -> Class[Foo::Baz]\n" +
                 "other.pp:4 $z = $foo::baz::x\n" +
                 "site.pp:2 class foo::baz($x = 1) inherits base {\n",
                 run("rename", "other.pp", String.valueOf(at(OTHER, "bar", 0)), "foo::baz"));
    assertEquals("site.pp:1 class core {}\nsite.pp:2 class foo::baz($x = 1) inherits core {\n",
                 run("rename", "site.pp", String.valueOf(at(SITE, "inherits base", 9)), "core"));
    assertEquals("site.pp:5 define other($p = 1) { file { '/tmp/a': } }\nsite.pp:6 other { 'one': before => File['/tmp/a'] }\n",
                 run("rename", "site.pp", String.valueOf(at(SITE, "mydef(", 0)), "other"));
    assertEquals("site.pp:5 define other($p = 1) { file { '/tmp/b': } }\nsite.pp:6 other { 'one': before => File['/tmp/b'] }\n",
                 run("rename", "site.pp", String.valueOf(at(SITE, "/tmp/a", 1)), "/tmp/b"));
    // before is a built-in parameter, so the command refuses and prints it as $before.
    assertEquals("refused: Cannot rename $before\n", run("rename", "site.pp", String.valueOf(at(SITE, "before", 0)), "after"));
  }
}
