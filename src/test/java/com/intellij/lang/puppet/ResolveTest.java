/*
 * Checks the "resolve" command on s.pp. Each query is an offset found by marker and shift in
 * myText, and the output is either a path:line:column line followed by the target's text, "nothing
 * found", or "no reference". The tests cover module classes, defines, Ruby functions and types,
 * built-ins, scoping and inheritance, nested and qualified names, and the textual fallback under
 * each setting.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.lang.puppet.settings.PuppetTernary;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResolveTest extends PuppetTestCase {
  private String myText;

  /** What `resolve` prints at marker + shift in s.pp; built-in positions dropped. */
  private String resolve(String marker, int shift) throws Exception {
    // For example, a line like "<built-in>:12:3 $osfamily" becomes "<built-in> $osfamily", so the
    // checks do not depend on where built-ins sit.
    return run("resolve", "s.pp", "" + at(myText, marker, shift)).replaceAll("<built-in>:\\d+:\\d+", "<built-in>");
  }

  private void site(String text) throws Exception {
    // Assigning myText here keeps the offsets computed by resolve in step with the file on disk.
    write("s.pp", myText = text);
  }

  @Test
  public void testJob() throws Exception {
    // Classes and defines come from module manifests, while functions and types come from Ruby
    // files under lib through their newfunction and newtype calls.
    write("modules/a/manifests/b.pp", "class a::b($p = 1) {\n  $c = 2\n}\n");
    write("modules/a/manifests/d.pp", "define a::d($q = 1) {\n}\n");
    write("modules/a/lib/puppet/parser/functions/f.rb", "newfunction(:myfunc) do |args|\nend\n");
    write("modules/a/lib/puppet/type/t.rb", "Puppet::Type.newtype(:mytype) do\n  newparam(:size)\nend\n");
    site("$top = 1\nclass base {\n}\nclass foo(Array[String] $param = []) inherits base {\n  $local = 1\n" +
         "  notice($local, $param, $::top, $a::b::c, $osfamily)\n  include a::b\n  class { 'a::b': p => 1 }\n" +
         "  a::d { 'x': q => 2 }\n  file { '/tmp/x': }\n  file { '/tmp/y': require => File['/tmp/x'] }\n" +
         "  $r = myfunc(1)\n  mytype { 'n': size => 1 }\n  notice($nope)\n}\n");
    assertEquals("s.pp:5:3 $local\n", resolve("$local,", 1));
    assertEquals("s.pp:4:25 $param\n", resolve("$param,", 1));
    // a parameter's data type is no resource type or title
    assertEquals("no reference\n", resolve("Array", 0));
    assertEquals("no reference\n", resolve("String]", 0));
    // A shift of 3 skips "$::" and lands on top.
    assertEquals("s.pp:1:1 $top\n", resolve("$::top", 3));
    // A shift of 3 lands on c in $a::b::c, which resolves to the assignment inside the module
    // class.
    assertEquals("modules/a/manifests/b.pp:2:3 $c\n", resolve("b::c,", 3));
    assertEquals("<built-in> $osfamily\n", resolve("$osfamily", 1));
    assertEquals("<built-in> $require\n", resolve("require", 0));
    String classB = "modules/a/manifests/b.pp:1:1 class a::b($p = 1) {\n";
    // A shift of 11 lands on the b of a::b, since "include a::" is 11 characters, and the whole
    // class resolves.
    assertEquals(classB, resolve("include a::b", 11));
    assertEquals("s.pp:2:1 class base {\n", resolve("inherits base", 9));
    assertEquals(classB, resolve("'a::b'", 4));
    // Column 12 in "class a::b($p = 1) {" is the "$" of $p, so attribute names resolve to the
    // class parameter.
    assertEquals("modules/a/manifests/b.pp:1:12 $p\n", resolve("p => 1", 0));
    assertEquals("modules/a/manifests/d.pp:1:1 define a::d($q = 1) {\n", resolve("a::d {", 3));
    assertEquals("modules/a/manifests/d.pp:1:13 $q\n", resolve("q => 2", 0));
    // A built-in type resolves to a generated define whose signature the output starts with.
    assertTrue(resolve("file {", 0).startsWith("<built-in> define file("));
    // A shift of 6 lands inside '/tmp/x', which resolves to the title of the first file resource
    // at 10:10.
    assertEquals("s.pp:10:10 '/tmp/x':\n", resolve("File['/tmp/x']", 6));
    // Column 14 in "newfunction(:myfunc)" is the m after the colon.
    assertEquals("modules/a/lib/puppet/parser/functions/f.rb:1:14 myfunc\n", resolve("myfunc(", 0));
    assertEquals("modules/a/lib/puppet/type/t.rb:1:23 mytype\n", resolve("mytype {", 0));
    assertEquals("modules/a/lib/puppet/type/t.rb:2:13 size\n", resolve("size =>", 0));
    assertEquals("nothing found\n", resolve("$nope", 1));
  }

  @Test
  public void testScopingRules() throws Exception {
    site("$v = 'top'\nclass base {\n  $v = 'base'\n  $w = 'base'\n}\nclass child inherits base {\n  $v = 'local'\n" +
         "  notice($v, $w)\n}\nclass other {\n  notice($v)\n}\nnode 'web' {\n  $n = 'node'\n  notice($n, $v)\n}\n");
    // local first, then the inherited scope, then the top scope
    assertEquals("s.pp:7:3 $v\ns.pp:3:3 $v\ns.pp:1:1 $v\n", resolve("notice($v, $w", 8));
    // $w is set only in base, so child finds it through inheritance.
    assertEquals("s.pp:4:3 $w\n", resolve("$w)", 1));
    // a class that does not inherit sees only the top scope
    assertEquals("s.pp:1:1 $v\n", resolve("notice($v)", 8));
    // A variable set in a node body resolves within that node.
    assertEquals("s.pp:14:3 $n\n", resolve("notice($n", 8));
    // A shift of 5 lands on the v, and the node sees the top-scope $v.
    assertEquals("s.pp:1:1 $v\n", resolve("$n, $v", 5));
  }

  @Test
  public void testQualifiedPaths() throws Exception {
    site("class outer {\n  $x = 1\n  class inner { $y = 2 }\n}\nclass user {\n  include outer::inner\n" +
         "  notice($outer::inner::y, $::outer::x, $outer::y)\n}\n");
    // Offset 0 resolves outer. A shift of 7 passes "outer::" and resolves inner.
    assertEquals("s.pp:1:1 class outer {\n", resolve("outer::inner\n", 0));
    assertEquals("s.pp:3:3 class inner { $y = 2 }\n", resolve("outer::inner\n", 7));
    assertEquals("s.pp:3:17 $y\n", resolve("inner::y", 7));
    // A shift of 10 lands on x and resolves $x in outer. A shift of 3 lands on outer itself.
    assertEquals("s.pp:2:3 $x\n", resolve("$::outer::x", 10));
    assertEquals("s.pp:1:1 class outer {\n", resolve("$::outer::x", 3));
    // $y lies in outer::inner, not in outer
    assertEquals("nothing found\n", resolve("$outer::y", 8));
  }

  @Test
  public void testTextualFallback() throws Exception {
    // $z is set only in c1, and $u is set in both classes.
    site("class c1 {\n  $z = 1\n  $u = 1\n}\nclass c2 {\n  $u = 2\n  notice($z, $u)\n}\n");
    // only when nothing resolves, and then marked
    assertEquals("s.pp:2:3 $z (textual)\n", resolve("$z,", 1));
    // $u resolves in c2's own scope, so no textual result is shown.
    assertEquals("s.pp:6:3 $u\n", resolve("$u)", 1));
    // With no setting written, a text-only match is reported as a weak warning at column 11, the z
    // of $z.
    assertEquals("7:11 WEAK_WARNING: Only textual matches found for variable\n", run("inspect", "s.pp"));
    PuppetProjectConfiguration.getInstance(myProject).setUseTextualSearch(PuppetTernary.YES);
    assertEquals("s.pp:2:3 $z (textual)\n", resolve("$z,", 1));
    // Under YES resolve still marks the match as textual, but inspect reports nothing.
    assertEquals("", run("inspect", "s.pp"));
    PuppetProjectConfiguration.getInstance(myProject).setUseTextualSearch(PuppetTernary.NO);
    // Under NO the text match is not offered at all.
    assertEquals("nothing found\n", resolve("$z,", 1));
  }
}
