// Stand-in for the Git plug-in of the IDE platform: listener of repository changes.
package git4idea.repo;

public interface GitRepositoryChangeListener {
  void repositoryChanged(GitRepository repository);
}
