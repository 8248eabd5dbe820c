/*
 * Per-module component that, once enabled, refreshes the module's Puppet libraries on each
 * environment settings change, and stores the enabled flag in the module file so it survives
 * restarts. Enabling happens either through enableForTheFirstTime or through a restored state that
 * is already enabled. Either path subscribes to the settings topic and requests the project's
 * library watcher and Git synchronizer services, so those start too. Refreshes are debounced by
 * 500 ms.
 */
package com.intellij.lang.puppet.ide.libraries;

import com.intellij.lang.puppet.settings.PuppetEnvironmentSettings;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StoragePathMacros;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.Alarm;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.xmlb.XmlSerializerUtil;
import com.intellij.util.xmlb.annotations.Attribute;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Deals with keeping settings in sync with library model for each module
 * If module was once added to library model the library will be kept there forever
 * Kinda per-module "greedy mode"
 */
@com.intellij.openapi.components.State(
		name = "PuppetLibraryUpdateService",
		storages = {
				@Storage(file = StoragePathMacros.MODULE_FILE)
		}
)
public class PuppetLibraryUpdateComponent implements PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener, Disposable, PersistentStateComponent<PuppetLibraryUpdateComponent.State> {

	private final @NotNull Module myModule;
	private @Nullable MessageBusConnection myConnection;
	private final @NotNull Alarm myUpdateQueue = new Alarm();

	// Throws instead of returning null, so callers can rely on a non-null result.
	@NotNull
	public static PuppetLibraryUpdateComponent getInstance(@NotNull Module module) {
		PuppetLibraryUpdateComponent result = module.getComponent(PuppetLibraryUpdateComponent.class);
		if (result == null) {
			throw new IllegalStateException("Class is loaded but component is inaccessible");
		}
		return result;
	}

	private @NotNull State myState = new State();

	private PuppetLibraryUpdateComponent(@NotNull Module module) {
		myModule = module;

		// Ties this component's disposal to the module, which disconnects the subscription and
		// disposes the update queue.
		Disposer.register(myModule, this);
	}

	public boolean isEnabled() {
		return myState.isEnabled;
	}

	// Does nothing if already enabled. On first enabling, it also schedules a refresh with the
	// current settings, because no change event would otherwise arrive to populate the libraries.
	public void enableForTheFirstTime() {
		if (myState.isEnabled) {
			return;
		}

		myState.isEnabled = true;
		initialize();
		onSettingsChange(PuppetProjectConfiguration.getInstance(myModule.getProject()).getEnvironmentSettings());
	}

	@Override
	public void onSettingsChange(@NotNull PuppetEnvironmentSettings newSettings) {
		// A newer settings change replaces any pending refresh, so only the latest one runs.
		// NON_MODAL holds the refresh back while a modal dialog is open.
		myUpdateQueue.cancelAllRequests();
		myUpdateQueue.addRequest(new Runnable() {
			@Override
			public void run() {
				PuppetLibraryUtil.refreshPuppetLibsForModule(myModule);
			}
		}, 500, ModalityState.NON_MODAL);
	}

	@Override
	public void dispose() {
		if (myConnection != null) {
			myConnection.disconnect();
			myConnection = null;
		}
		// The queue is not registered as a child disposable, so it is disposed here explicitly.
		Disposer.dispose(myUpdateQueue);
	}

	@NotNull
	@Override
	public State getState() {
		return myState;
	}

	@Override
	public void loadState(State state) {
		XmlSerializerUtil.copyBean(state, myState);
		// Restored state that is already enabled subscribes here, since enableForTheFirstTime
		// returns early when the flag is set; a reload keeps the existing subscription.
		if (state.isEnabled && myConnection == null) {
			initialize();
		}
	}

	private void initialize() {
		// For a disposed module nothing is subscribed, though the enabled flag may already be set.
		if (myModule.isDisposed()) {
			return;
		}

		Project project = myModule.getProject();
		myConnection = project.getMessageBus().connect();
		myConnection.subscribe(PuppetEnvironmentSettings.PuppetEnvironmentSettingsListener.TOPIC, this);

		// The results are discarded. Requesting the services creates them, and their constructors
		// schedule their own initialization.
		PuppetLibrarySetWatcherService.getInstance(project);
		PuppetEnvironmentGitSynchronizerService.getInstance(project);
	}

	// Serialized into the module file. Only the enabled flag is stored, under the attribute
	// isEnabled.
	static class State {
		@Attribute("isEnabled") private boolean isEnabled = false;

		private State() {
		}
	}
}
