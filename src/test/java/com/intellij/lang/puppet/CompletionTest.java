/*
 * Tests what completion offers for Puppet keywords, resource parameters, variables and classes.
 * complete and insert each write the text to a file with a new numbered name, with the ^ marker
 * removed and its index used as the caret offset. insert returns the text after the chosen item is
 * applied. Tests that need module content call modules() first, which writes a module with a class
 * and a define, a Ruby type and a top-level define. testKeywords switches the project to Puppet 3
 * partway through, so its later assertions run under that version.
 */
package com.intellij.lang.puppet;

import com.intellij.codeInsight.completion.CompletionService;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompletionTest extends PuppetTestCase {
  /**
   * A counter shared by complete and insert, so every call writes a file with a name of its own.
   */
  private int myCount;

  /** What `complete` prints, on one line, with the caret at ^ of text in a new file. */
  private String complete(String text) throws Exception {
    String name = "c" + myCount++ + ".pp";
    write(name, text.replace("^", ""));
    // The index of ^ in the marked text equals the caret offset in the written text, because
    // nothing before the marker changes.
    return run("complete", name, "" + text.indexOf('^')).replace('\n', ' ');
  }

  /** The text after choosing item with the caret at ^. */
  private String insert(String text, String item) throws Exception {
    String path = write("i" + myCount++ + ".pp", text.replace("^", "")).getPath();
    // refreshAndFindFileByPath makes the virtual file system pick up the file just written to
    // disk.
    PsiFile file = PsiManager.getInstance(myProject).findFile(LocalFileSystem.getInstance().refreshAndFindFileByPath(path));
    CompletionService service = CompletionService.getCompletionService();
    for (LookupElement element : service.performCompletion(file, text.indexOf('^'))) {
      // The first lookup item whose string equals item is inserted; if none matches, the method
      // returns null.
      if (element.getLookupString().equals(item)) return service.insert(file, text.indexOf('^'), element);
    }
    return null;
  }

  private void modules() throws Exception {
    // Module m gets a class with parameters port and host, a define m::vhost with parameter
    // docroot, and a Ruby type mytype with property color; site.pp adds a top-level define
    // localdef.
    write("modules/m/manifests/init.pp", "class m($port = 80, $host = 'h') {\n}\ndefine m::vhost($docroot) {\n}\n");
    write("modules/m/lib/puppet/type/mytype.rb", "Puppet::Type.newtype(:mytype) do\n  newproperty(:color)\nend\n");
    write("site.pp", "define localdef($a) {\n}\n");
  }

  @Test
  public void testJob() throws Exception {
    modules();
    String all = complete("^");
    // keywords, then defines of the project and the module's namespace, built-in and Ruby types
    assertTrue(all, all.startsWith("class case define node if import unless m localdef "));
    // The built-in "file" type appears among the items, and the Ruby type from the module's lib
    // directory comes last.
    assertTrue(all, all.contains(" file ") && all.endsWith(" mytype "));
    // After "m::" only that namespace's define is offered, without its prefix.
    assertEquals("vhost ", complete("m::^"));
  }

  @Test
  public void testKeywords() throws Exception {
    assertEquals("class case computer cron ", complete("$x = 1\nc^"));
    // On the right of an assignment no keyword is offered, so the result is empty.
    assertEquals("", complete("$x = c^"));
    assertEquals("else elsif exec ", complete("if $x { } e^"));
    // The trailing line checks that code after the caret does not change what is offered.
    assertEquals("else elsif exec ", complete("if $x { } elsif $y { } e^\n$z = 1"));
    assertEquals("exec ", complete("$x = 1\ne^"));
    assertEquals("else exec ", complete("unless $x { } e^"));
    assertEquals("else exec ", complete("unless $x { } e^\n$z = 1"));
    assertEquals("inherits ", complete("class foo i^"));
    // inherits is still offered when the class has parameters and a body follows the caret.
    assertEquals("inherits ", complete("class foo($a) i^ {\n  include bar\n}"));
    assertEquals("inherits ", complete("node 'n' i^ { }"));
    assertEquals("default ", complete("$a = $b ? { 'x' => 1, d^ }"));
    assertEquals("default ", complete("node 'a', d^ { }"));
    // Puppet 3: a bare word is no rvalue, and `unless` has no `else`
    PuppetProjectConfiguration.getInstance(myProject).setLanguageVersion(PuppetLanguage.Version.PUPPET_3);
    // Under Puppet 3 these positions give the same items as before; the difference appears in the
    // unless case below.
    assertEquals("class case computer cron ", complete("$x = 1\nc^"));
    assertEquals("inherits ", complete("class foo i^"));
    assertEquals("else elsif exec ", complete("if $x { } e^"));
    assertEquals("exec ", complete("unless $x { } e^"));
  }

  @Test
  public void testParameters() throws Exception {
    modules();
    // Metaparameters that a define is expected to offer after its own parameters.
    String meta = "alias name title audit before loglevel noop notify require schedule stage subscribe tag ";
    assertEquals("owner ", complete("file { 'x': o^ }"));
    assertEquals("group ", complete("file { 'x': owner => 1,\n  g^\n  mode => 2,\n}"));
    assertEquals("group ", complete("File['x'] { g^ }"));
    // In a virtual resource with two bodies, the parameters starting with r are offered for the
    // second body.
    assertEquals("recurse recurselimit replace require ", complete("@file { 'x': mode => 1; 'y': r^ }"));
    // At a value position after => no parameter names are offered.
    assertEquals("", complete("file { 'x': mode => g^ }"));
    assertEquals("docroot " + meta, complete("m::vhost { 'x': ^ }"));
    assertEquals("color ", complete("mytype { 'x': c^ }"));
    // Class parameters are listed in declaration order, port before host.
    assertEquals("port host ", complete("class { 'm': ^ }"));
    // Inserting a parameter with no value yet adds " => " after its name; when "=> 1" already
    // follows, nothing extra is added.
    assertEquals("file { 'x': owner =>  }", insert("file { 'x': o^ }", "owner"));
    assertEquals("file { 'x': owner => 1 }", insert("file { 'x': o^ => 1 }", "owner"));
    assertEquals("class { 'm': port =>  }", insert("class { 'm': ^ }", "port"));
  }

  @Test
  public void testVariablesAndClasses() throws Exception {
    modules();
    // The caret sits inside a string interpolation in class b. Expected are b's parameter and
    // local variable, the top-scope variable and facts such as osfamily, but not class a's local
    // variable.
    String vars = complete("class a { $in_a = 1 }\n$top = 3\nclass b($pb) {\n  $in_b = 2\n  notice(\"$^\")\n}");
    assertTrue(vars, vars.contains(" pb in_b top ") && vars.contains(" osfamily ") && !vars.contains("in_a"));
    // A qualified variable lists the parameters of class m that start with p.
    assertEquals("port ", complete("$x = $m::p^"));
    // Class names are offered after a comma in include and after inherits.
    assertEquals("m ", complete("include foo, m^"));
    assertEquals("m ", complete("class b inherits m^ { }"));
  }
}
