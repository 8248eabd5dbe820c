// Stand-in for the Git plug-in of the IDE platform: a local branch.
package git4idea;

public class GitLocalBranch {
  private final String myName;

  public GitLocalBranch(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
