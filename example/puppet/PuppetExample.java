/*
 * Runs Puppet plug-in features headlessly from the command line and prints each result as plain
 * text. main opens the project named by the first argument and hands the command and its remaining
 * arguments to execute. execute dispatches on the command string: settings, watch and run take
 * their own paths, while every other command resolves a file path against the project base, loads
 * that file's PSI and appends a report to one StringBuilder. The helpers turn offsets into
 * line:column pairs, absolute paths into project-relative ones and structure-view trees into
 * indented lines.
 */
package puppet;

import com.intellij.codeInsight.completion.CompletionService;
import com.intellij.codeInsight.highlighting.BraceMatchingUtil;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ExecutionUtil;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.LanguageStructureViewBuilder;
import com.intellij.lang.puppet.ide.libraries.PuppetLibraryUtil;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveResult;
import com.intellij.lang.puppet.run.PuppetRunConfiguration;
import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.impl.DebugUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.rename.RenameProcessor;
import com.intellij.util.Alarm;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part. Usage: PuppetExample PROJECT_DIR COMMAND [ARGS]
 * Commands: tree FILE | braces FILE OFFSET | resolve FILE OFFSET | complete FILE OFFSET | inspect FILE | format FILE |
 * structure FILE | rename FILE OFFSET NEWNAME | run FILE | settings | watch SECONDS
 */
public class PuppetExample {
  public static void main(String[] args) throws Exception {
    // Fewer than two arguments means there is no project directory or no command, so the process
    // exits with status 2.
    if (args.length < 2) {
      System.err.println("usage: PuppetExample PROJECT_DIR COMMAND [ARGS]");
      System.exit(2);
    }
    // A canonical path lets a relative or dotted PROJECT_DIR open the same project as its absolute
    // form.
    Project project = ProjectManager.getInstance().loadAndOpenProject(new File(args[0]).getCanonicalPath());
    try {
      // rest holds the arguments after the command; for example "tree a.pp" gives rest = ["a.pp"].
      String[] rest = new String[args.length - 2];
      System.arraycopy(args, 2, rest, 0, rest.length);
      System.out.print(execute(project, args[1], rest));
    }
    finally {
      // Closing the project in finally runs even when execute throws; in that case the exception
      // leaves main before System.exit(0) is reached.
      ProjectManager.getInstance().closeProject(project);
    }
    System.exit(0);
  }

  public static String execute(Project project, String command, String... args) throws Exception {
    StringBuilder out = new StringBuilder();
    // settings and watch take no file argument, so they must be handled before args[0] is read as
    // a path.
    if (command.equals("settings")) {
      // The first registered projectConfigurable extension is opened; editConfigurable returns
      // true when the dialog is confirmed, which is printed as "saved".
      Configurable configurable = Extensions.getExtensions("projectConfigurable", Configurable.class).get(0);
      out.append(ShowSettingsUtil.getInstance().editConfigurable(project, configurable) ? "saved" : "cancelled").append('\n');
      return out.append(environment(project)).toString();
    }
    if (command.equals("watch")) {
      // The listener prints each environment change published while the thread sleeps; the report
      // that follows shows the state once the wait is over.
      project.getMessageBus().connect().subscribe(PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener.TOPIC, new PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener() {
        @Override
        public void onSettingsChange(@NotNull PuppetEnvironmentSettings settings) {
          System.out.println("settings changed: environment " + settings.getCurrentEnvironment().getName());
        }
      });
      // SECONDS is converted to milliseconds, so "watch 5" sleeps 5000 ms.
      Thread.sleep(Long.parseLong(args[0]) * 1000);
      return out.append(environment(project)).toString();
    }
    File io = new File(args[0]);
    // A relative FILE is taken from the project base path, not from the process's working
    // directory.
    if (!io.isAbsolute()) io = new File(project.getBasePath(), args[0]);
    // run needs only the path, so it returns before the file is looked up in the virtual file
    // system.
    if (command.equals("run")) return run(project, io.getPath());
    // Refreshing first lets files created since the last scan be found.
    VirtualFile vFile = LocalFileSystem.getInstance().refreshAndFindFileByPath(io.getPath());
    if (vFile == null) return "no file: " + io + "\n";
    PsiFile file = PsiManager.getInstance(project).findFile(vFile);
    // The offset defaults to 0 when no second argument is given; rename also reads the new name
    // from args[2].
    int offset = args.length > 1 ? Integer.parseInt(args[1]) : 0;
    if (command.equals("tree")) {
      out.append(DebugUtil.psiToString(file, true));
    }
    else if (command.equals("braces")) {
      // A negative result means there is no brace pair at the offset.
      int match = BraceMatchingUtil.findMatchingBrace(file, offset);
      out.append(match < 0 ? "no match" : "match " + match).append('\n');
    }
    else if (command.equals("resolve")) {
      PsiReference reference = file.findReferenceAt(offset);
      if (reference == null) return "no reference\n";
      // A poly-variant reference may give several targets; any other reference is wrapped in a
      // single result whose element may be null.
      ResolveResult[] results = reference instanceof PsiPolyVariantReference
                                ? ((PsiPolyVariantReference)reference).multiResolve(false)
                                : new ResolveResult[]{new PsiElementResolveResult(reference.resolve())};
      for (ResolveResult result : results) {
        // Results with no element are skipped, and results flagged as textual matches are marked
        // "(textual)".
        if (result.getElement() != null) out.append(describe(project, result.getElement())).append(result instanceof PuppetResolveResult && ((PuppetResolveResult)result).isTextual() ? " (textual)" : "").append('\n');
      }
      // out is still empty here only when every result lacked an element.
      if (out.length() == 0) out.append("nothing found\n");
    }
    else if (command.equals("complete")) {
      for (LookupElement element : CompletionService.getCompletionService().performCompletion(file, offset)) {
        out.append(element.getLookupString()).append('\n');
      }
    }
    else if (command.equals("inspect")) {
      for (ProblemDescriptor problem : InspectionManager.getInstance(project).runInspections(file)) {
        PsiElement element = problem.getPsiElement();
        // The reported offset is the element's start plus the problem's start within the element,
        // or just the element's start when there is no inner range.
        int start = element.getTextRange().getStartOffset() + (problem.getTextRangeInElement() == null ? 0 : problem.getTextRangeInElement().getStartOffset());
        out.append(position(file.getText(), start)).append(' ').append(problem.getHighlightType()).append(": ").append(problem.getDescriptionTemplate()).append('\n');
      }
    }
    else if (command.equals("format")) {
      com.intellij.psi.codeStyle.CodeStyleManager.getInstance(project).reformat(file);
      // The reformatted text is written back to the file on disk, not only held in the PSI.
      VfsUtil.saveText(vFile, file.getText());
      out.append(file.getText());
    }
    else if (command.equals("structure")) {
      // The cast requires the language's structure view builder to be tree-based.
      TreeBasedStructureViewBuilder builder = (TreeBasedStructureViewBuilder)LanguageStructureViewBuilder.INSTANCE.getStructureViewBuilder(file);
      printTree(builder.createStructureViewModel(null).getRoot(), "", out);
    }
    else if (command.equals("rename")) {
      PsiReference reference = file.findReferenceAt(offset);
      // The target is the resolved reference at the offset, or else the nearest named element
      // around it, so renaming works both at a usage and at a declaration.
      PsiElement target = reference != null ? reference.resolve() : PsiTreeUtil.getParentOfType(file.findElementAt(offset), PsiNamedElement.class);
      if (target == null) return "nothing to rename\n";
      // The text of every .pp file in the project is saved before renaming so that changed lines
      // can be listed afterwards.
      List<VirtualFile> files = GlobalSearchScope.projectScope(project).getFiles("pp");
      List<String> before = new ArrayList<String>();
      for (VirtualFile f : files) before.add(VfsUtilCore.loadText(f));
      try {
        new RenameProcessor(project, target, args[2], false, false).run();
        for (int i = 0; i < files.size(); i++) {
          String[] old = before.get(i).split("\n", -1), now = VfsUtilCore.loadText(files.get(i)).split("\n", -1);
          for (int line = 0; line < now.length; line++) {
            if (line >= old.length || !old[line].equals(now[line])) out.append(relative(project, files.get(i))).append(':').append(line + 1).append(' ').append(now[line].trim()).append('\n');
          }
        }
      }
      catch (com.intellij.util.IncorrectOperationException e) {
        // A rename the processor rejects is reported as text rather than thrown.
        out.append("refused: ").append(e.getMessage()).append('\n');
      }
    }
    else {
      out.append("unknown command: ").append(command).append('\n');
    }
    return out.toString();
  }

  private static String run(Project project, String path) throws Exception {
    // The first configurationType extension and its first factory are used, and the template
    // configuration is assumed to be a PuppetRunConfiguration.
    ConfigurationType type = Extensions.getExtensions("configurationType", ConfigurationType.class).get(0);
    PuppetRunConfiguration configuration = (PuppetRunConfiguration)type.getConfigurationFactories()[0].createTemplateConfiguration(project);
    configuration.getRunnerParameters().setFilePath(path);
    try {
      // Invalid run settings throw here, before any process is started, and come back as
      // "configuration error".
      configuration.checkConfiguration();
      RunProfileState state = configuration.getState(DefaultRunExecutor.getRunExecutorInstance(), new ExecutionEnvironment(project));
      return "exit code " + ExecutionUtil.runAndPrint(state, DefaultRunExecutor.getRunExecutorInstance()) + "\n";
    }
    catch (RuntimeConfigurationException e) {
      return "configuration error: " + e.getMessage() + "\n";
    }
    catch (ExecutionException e) {
      return "execution error: " + e.getMessage() + "\n";
    }
  }

  /**
   * Formats a resolve target as path:line:column plus at most 60 characters of its first line;
   * elements in the bundled types stub file are shown as <built-in>.
   */
  private static String describe(Project project, PsiElement element) {
    PsiFile file = element.getContainingFile();
    String path = file.equals(PuppetLibraryUtil.getPuppetTypesStubsFile(project)) ? "<built-in>" : relative(project, file.getVirtualFile());
    String text = element.getText().split("\n")[0];
    return path + ":" + position(file.getText(), element.getTextOffset()) + " " + (text.length() > 60 ? text.substring(0, 60) : text);
  }

  private static String relative(Project project, VirtualFile file) {
    String path = file.getPath();
    // Only paths under the base directory followed by "/" are shortened; for example, with base
    // /p, /p/m/a.pp becomes m/a.pp, and any path outside the base is returned unchanged.
    return path.startsWith(project.getBasePath() + "/") ? path.substring(project.getBasePath().length() + 1) : path;
  }

  /** LINE:COLUMN, both from 1. */
  private static String position(String text, int offset) {
    int line = 1;
    for (int i = 0; i < offset; i++) if (text.charAt(i) == '\n') line++;
    return line + ":" + (offset - text.lastIndexOf('\n', offset - 1));
  }

  /**
   * Walks the tree depth-first, indenting two more spaces per level and adding the location in
   * parentheses only when it is non-empty.
   */
  private static void printTree(TreeElement element, String indent, StringBuilder out) {
    String location = element.getPresentation().getLocationString();
    out.append(indent).append(element.getPresentation().getPresentableText()).append(location == null || location.isEmpty() ? "" : " (" + location + ")").append('\n');
    for (TreeElement child : element.getChildren()) printTree(child, indent + "  ", out);
  }

  private static String environment(Project project) throws InterruptedException {
    // Waits for pending alarm requests first, so the report reads state after work that settings
    // changes queued on alarms.
    Alarm.waitForPendingRequests();
    StringBuilder out = new StringBuilder();
    out.append("environment ").append(PuppetProjectConfiguration.getInstance(project).getEnvironmentSettings().getCurrentEnvironment().getName()).append('\n');
    // Lists the library roots of every module, so changes to the Puppet module library show up
    // here.
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (VirtualFile root : ModuleRootManager.getInstance(module).getLibraryRoots()) {
        out.append("library root ").append(root.getPath()).append('\n');
      }
    }
    return out.toString();
  }
}
