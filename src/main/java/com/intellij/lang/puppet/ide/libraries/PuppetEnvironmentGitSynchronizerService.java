/*
 * Keeps the project's current Puppet environment in step with the checked-out Git branch. When the
 * project finishes initializing, the service subscribes to Git repository change events and
 * records the current branch name as a baseline. Each later event reads the branch of the changed
 * repository. If syncing is enabled in the settings, a usable repository exists and the branch
 * differs from the recorded one, the service selects the environment with that name, creating it
 * first if needed. The static initialized flag is set only after the subscription exists, and
 * dispose drops the subscription and the recorded branch.
 */
package com.intellij.lang.puppet.ide.libraries;

import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBusConnection;

import git4idea.GitLocalBranch;
import git4idea.repo.GitRepository;
import git4idea.repo.GitRepositoryChangeListener;
import git4idea.repo.GitRepositoryManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetEnvironmentGitSynchronizerService implements GitRepositoryChangeListener, Disposable {


	/**
	 * Becomes true once any instance has finished initialize. The flag is static, so it is shared
	 * by all projects, and nothing here resets it, not even dispose.
	 */
	public static boolean isInitialized() {
		return ourInitialized;
	}

	private static void setInitialized() {
		ourInitialized = true;
	}

	private static volatile boolean ourInitialized = false;

	@Nullable
	public static PuppetEnvironmentGitSynchronizerService getInstance(@NotNull Project project) {
		return ServiceManager.getService(project, PuppetEnvironmentGitSynchronizerService.class);
	}

	/**
	 * Subscribing is deferred until the project is initialized, so repository events fired earlier
	 * are not seen and the branch baseline is taken at that point.
	 */
	private PuppetEnvironmentGitSynchronizerService(@NotNull Project project) {
		myProject = project;

		StartupManager startupManager = StartupManager.getInstance(project);
		startupManager.runWhenProjectIsInitialized(new Runnable() {
			@Override
			public void run() {
				initialize();
			}
		});
	}

	@NotNull
	private final Project myProject;

	@Nullable
	private String myLastBranchName;
	@Nullable
	private MessageBusConnection myConnection;

	public boolean isAbleToSyncWithGit() {
		return getRepositoryIfSingleOrSync() != null;
	}

	/**
	 * Returns the single repository, or the first of several only when the manager keeps their
	 * branches synchronized. For zero repositories, or two repositories with sync off, it returns
	 * null, which turns branch syncing off.
	 */
	@Nullable
	private GitRepository getRepositoryIfSingleOrSync() {
		final GitRepositoryManager repoManager = getRepoManager();

		final List<GitRepository> repositories = repoManager.getRepositories();
		if (repositories.size() == 1 || repositories.size() > 1 && repoManager.isSyncEnabled()) {
			return repositories.get(0);
		}
		return null;
	}

	@NotNull
	private GitRepositoryManager getRepoManager() {
		return ServiceManager.getService(myProject, GitRepositoryManager.class);
	}

	@Override
	public void repositoryChanged(@NotNull GitRepository repository) {
		final PuppetProjectConfiguration projectConfiguration = PuppetProjectConfiguration.getInstance(myProject);
		// The branch name comes from the repository in the event, not from the one chosen by
		// getRepositoryIfSingleOrSync; that check only decides whether syncing is allowed at all.
		if (projectConfiguration.getEnvironmentSettings().isSyncWithVcsBranch() && isAbleToSyncWithGit()) {
			String branchName = getNotNullBranchName(repository);
			// Repository events fire for many changes besides a checkout, so the settings are
			// rebuilt only when the branch name actually differs from the last one seen; a detached
			// HEAD (no branch) names no environment.
			if (branchName.isEmpty() || branchName.equals(myLastBranchName)) {
				return;
			}
			myLastBranchName = branchName;
			switchToEnvironment(projectConfiguration, branchName);
		}

	}

	/**
	 * Builds a new settings object instead of changing the current one. For example, with
	 * environments [production] and branch "feature", the list becomes [production, feature]. The
	 * new entry's modulepath is copied from DEFAULT's current environment, "feature" becomes
	 * current and the sync flag is kept. For branch "production" the list is unchanged and only
	 * the current name changes.
	 */
	private static void switchToEnvironment(@NotNull PuppetEnvironmentSettings.Holder configuration,
	                                        @NotNull String environmentName) {
		PuppetEnvironmentSettings currentSettings = configuration.getEnvironmentSettings();
		boolean shouldCreateNewEnvironment = true;
		List<PuppetEnvironmentSettings.Environment> currentEnvironmentsList = currentSettings.getEnvironmentsList();
		for (PuppetEnvironmentSettings.Environment environment : currentEnvironmentsList) {
			if (environment.getName().equals(environmentName)) {
				shouldCreateNewEnvironment = false;
			}
		}

		List<PuppetEnvironmentSettings.Environment> newList = currentEnvironmentsList;
		if (shouldCreateNewEnvironment) {
			PuppetEnvironmentSettings.Environment newEnvironment =
					new PuppetEnvironmentSettings.Environment(environmentName, PuppetEnvironmentSettings.DEFAULT.getCurrentEnvironment().getModulepath());
			newList = ContainerUtil.append(currentEnvironmentsList, newEnvironment);
		}


		configuration.setEnvironmentSettings(
				new PuppetEnvironmentSettings(newList, environmentName, currentSettings.isSyncWithVcsBranch())
		);
	}

	@SuppressWarnings("ConstantConditions")
	@NotNull
	private static String getNotNullBranchName(@Nullable GitRepository repo) {
		if (repo == null) {
			return "";
		}
		final GitLocalBranch branch = repo.getCurrentBranch();
		if (branch == null) {
			return "";
		}
		return branch.getName();
	}

	private void initialize() {
		myConnection = myProject.getMessageBus().connect();
		myConnection.subscribe(GitRepository.GIT_REPO_CHANGE, this);
		// Sets the baseline so the first event after startup switches environments only if the
		// branch has really changed. When no usable repository exists, the baseline is an empty
		// string.
		myLastBranchName = getNotNullBranchName(getRepositoryIfSingleOrSync());
		setInitialized();
	}

	@SuppressWarnings("WeakerAccess")
	@Override
	public void dispose() {
		if (myConnection != null) {
			myConnection.disconnect();
			myConnection = null;
		}
		myLastBranchName = null;
	}



}
