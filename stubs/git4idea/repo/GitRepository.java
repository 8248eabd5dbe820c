// Stand-in for the Git plug-in of the IDE platform: a repository, read from its .git directory.
package git4idea.repo;

import com.intellij.util.messages.Topic;
import git4idea.GitLocalBranch;

import java.io.*;
import java.nio.file.Files;

public class GitRepository {
  public static final Topic<GitRepositoryChangeListener> GIT_REPO_CHANGE = Topic.create("GitRepository change", GitRepositoryChangeListener.class);
  private final File myGitDir;

  GitRepository(File gitDir) {
    myGitDir = gitDir;
  }

  /** The branch HEAD points to, or null when HEAD is detached. */
  public GitLocalBranch getCurrentBranch() {
    // Reads HEAD on each call; the Git plug-in returns cached state.
    String head = readHead().trim();
    return head.startsWith("ref: refs/heads/") ? new GitLocalBranch(head.substring(16)) : null;
  }

  String readHead() {
    try {
      return new String(Files.readAllBytes(new File(myGitDir, "HEAD").toPath()), "UTF-8");
    }
    catch (IOException e) {
      return "";
    }
  }
}
