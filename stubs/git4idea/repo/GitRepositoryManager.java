// Stand-in for the Git plug-in of the IDE platform: the repository at PROJECT_DIR/.git; a change of its HEAD is published.
package git4idea.repo;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.util.*;

public class GitRepositoryManager implements Disposable {
  private final List<GitRepository> myRepositories = new ArrayList<>();
  private final Timer myPoller = new Timer("Git HEAD poller", true);

  private GitRepositoryManager(final Project project) {
    // Only PROJECT_DIR/.git is found, unlike the Git plug-in, which takes roots from VCS mappings.
    File gitDir = new File(project.getBasePath(), ".git");
    if (!gitDir.isDirectory()) {
      return;
    }
    final GitRepository repository = new GitRepository(gitDir);
    myRepositories.add(repository);
    myPoller.schedule(new TimerTask() {
      private String myHead = repository.readHead();

      @Override
      public void run() {
        if (!repository.readHead().equals(myHead)) {
          myHead = repository.readHead();
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              if (!project.isDisposed()) {
                project.getMessageBus().syncPublisher(GitRepository.GIT_REPO_CHANGE).repositoryChanged(repository);
              }
            }
          });
        }
      }
    }, 200, 200);
  }

  public List<GitRepository> getRepositories() {
    return myRepositories;
  }

  /** Whether one branch is followed in all repositories; trivially so with at most one. */
  public boolean isSyncEnabled() {
    return myRepositories.size() <= 1;
  }

  @Override
  public void dispose() {
    myPoller.cancel();
  }
}
