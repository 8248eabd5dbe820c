/*
 * Watches the current environment's module roots and triggers a rebroadcast of the environment
 * settings when a direct child of a watched root is created, deleted, moved or copied. On project
 * initialization it subscribes to settings changes, registers a VFS listener and installs watches
 * for the current roots. A settings change rebuilds the watch set after a 500 ms debounce. A
 * matching file event calls the configuration's broadcastEnvironmentSettings after a 100 ms
 * debounce. Both delays run on the one Alarm, which is disposed together with the service.
 */
package com.intellij.lang.puppet.ide.libraries;

import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileCopyEvent;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.util.Alarm;
import com.intellij.util.containers.HashSet;
import com.intellij.util.messages.MessageBusConnection;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service that watches on library set for each of current environment module root and once files are modified
 * (directories added, deleted etc) notifies {@link PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener} as usual
 */
public class PuppetLibrarySetWatcherService implements PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener, Disposable {

	private final @NotNull Project myProject;
	/**
	 * Kept as a single instance so that cancelRequest can find and drop a pending broadcast before
	 * a new one is queued.
	 */
	private final @NotNull Runnable myUpdateLibrariesRunnable = new Runnable() {
		@Override
		public void run() {
			PuppetProjectConfiguration.getInstance(myProject).broadcastEnvironmentSettings();
		}
	};
	private final @NotNull VirtualFileListener myFileListener = new MyPuppetFilesInProjectListener();
	/**
	 * Holds the handles returned by addRootToWatch. They are needed to remove exactly these
	 * watches when the roots change or the service is disposed.
	 */
	private final @NotNull Collection<LocalFileSystem.WatchRequest> myWatchRequests = new ArrayList<LocalFileSystem.WatchRequest>();
	/**
	 * Each entry is the URL form of one watched module root, so it can be
	 * matched against VirtualFile.getUrl().
	 */
	private final @NotNull Collection<String> myWatchedRoots = new HashSet<String>();
	private final @NotNull Alarm myUpdateQueue;

	private PuppetLibrarySetWatcherService(@NotNull Project project) {
		myProject = project;
		myUpdateQueue = new Alarm();
		// Registering the queue as a child disposable cancels pending refreshes and broadcasts
		// when the service is disposed.
		Disposer.register(this, myUpdateQueue);

		StartupManager.getInstance(project).runWhenProjectIsInitialized(new Runnable() {
			@Override
			public void run() {
				initialize();
			}
		});
	}

	@Nullable
	public static PuppetLibrarySetWatcherService getInstance(@NotNull Project project) {
		return ServiceManager.getService(project, PuppetLibrarySetWatcherService.class);
	}

	@Override
	public void dispose() {
		// Removes the VFS listener registered in initialize. Watch removal follows so that no
		// roots stay watched after disposal.
		VirtualFileManager.getInstance().removeVirtualFileListener(myFileListener);
		clearWatchRequests();
	}

	private void initialize() {
		MessageBusConnection connection = myProject.getMessageBus().connect();
		connection.subscribe(PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener.TOPIC, this);
		Disposer.register(this, connection);

		VirtualFileManager.getInstance().addVirtualFileListener(myFileListener);
		refreshWatchRequests(PuppetProjectConfiguration.getInstance(myProject).getEnvironmentSettings());
	}

	private void refreshWatchRequests(@NotNull PuppetEnvironmentSettings environmentSettings) {
		// The old watches are removed first, so roots that left the current environment stop being
		// watched before the new set is added.
		clearWatchRequests();

		for (final String moduleRoot : environmentSettings.getCurrentEnvironment().getModuleRoots()) {
			// The second argument asks for a non-recursive watch, so only a root's direct children
			// are tracked. A null result means the root could not be watched; it is skipped and
			// gets no events.
			final LocalFileSystem.WatchRequest watchRequest = LocalFileSystem.getInstance().addRootToWatch(moduleRoot, false);
			if (watchRequest == null) {
				continue;
			}
			myWatchRequests.add(watchRequest);
			// The URL is built from the request's own root path, so it matches the form that
			// VirtualFile.getUrl reports for the parent of a changed file.
			myWatchedRoots.add(VfsUtilCore.pathToUrl(watchRequest.getRootPath()));
		}
	}

	private void clearWatchRequests() {
		LocalFileSystem.getInstance().removeWatchedRoots(myWatchRequests);
		myWatchRequests.clear();
		myWatchedRoots.clear();
	}

	@Override
	public void onSettingsChange(@NotNull final PuppetEnvironmentSettings newSettings) {
		// Debounces rebuilding the watches. For example, three settings changes within 500 ms
		// produce one rebuild that uses the last settings. This also cancels any pending library
		// broadcast, because both share the queue. ModalityState.any lets the rebuild run even
		// while a modal dialog is open.
		myUpdateQueue.cancelAllRequests();
		myUpdateQueue.addRequest(new Runnable() {
			@Override
			public void run() {
				refreshWatchRequests(newSettings);
			}
		}, 500, ModalityState.any());
	}

	private class MyPuppetFilesInProjectListener extends VirtualFileAdapter {
		@Override
		public void fileCreated(@NotNull VirtualFileEvent event) {
			processNewFile(event);
		}

		@Override
		public void fileDeleted(@NotNull VirtualFileEvent event) {
			processNewFile(event);
		}

		@Override
		public void fileMoved(@NotNull final VirtualFileMoveEvent event) {
			processNewFile(event);
		}

		@Override
		public void fileCopied(@NotNull final VirtualFileCopyEvent event) {
			processNewFile(event);
		}

		/**
		 * Only events whose parent is itself a watched root count. With root /a/modules, creating
		 * /a/modules/foo triggers a refresh, but a change to /a/modules/foo/manifests/init.pp does
		 * not. Events outside the local file system are ignored.
		 */
		private void processNewFile(@NotNull VirtualFileEvent event) {
			final VirtualFile parent = event.getParent();
			if (parent == null || !parent.isInLocalFileSystem()) {
				return;
			}
			if (PuppetLibrarySetWatcherService.this.myWatchedRoots.contains(parent.getUrl())) {
				scheduleLibraryRefresh();
			}
		}


		private void scheduleLibraryRefresh() {
			// Cancelling before adding means a burst of file events yields a single broadcast, 100
			// ms after the last event.
			myUpdateQueue.cancelRequest(myUpdateLibrariesRunnable);
			myUpdateQueue.addRequest(myUpdateLibrariesRunnable, 100);
		}
	}
}
