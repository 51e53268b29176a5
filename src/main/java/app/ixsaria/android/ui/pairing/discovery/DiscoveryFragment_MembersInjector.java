/*
 * Fills the six injected fields of a DiscoveryFragment. The logger is written through
 * BaseComposeFragment_MembersInjector, and the next three fields through the static setters of
 * PairingFlowPermissionBaseFragment_MembersInjector. Those inherited fields are therefore filled
 * in the same way as on the base fragment. The last two fields, the HiManagerModeViewModel factory
 * and the event logger, are DiscoveryFragment's own. The providers are stored at construction and
 * resolved only when injectMembers runs.
 */
package app.ixsaria.android.ui.pairing.discovery;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule;
import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.android.ui.pairing.GlobalLocationStatusManager;
import app.ixsaria.android.ui.pairing.PairingFlowPermissionBaseFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider;

  private final Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider;

  /**
   * Yields a factory object, not a ViewModel, and the fragment keeps that factory in
   * hiManagerModeViewModelFactory.
   */
  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public DiscoveryFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.bluetoothDependentLifecycleObserverFactoryProvider = bluetoothDependentLifecycleObserverFactoryProvider;
    this.globalLocationStatusManagerProvider = globalLocationStatusManagerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector. The provider order matches the constructor's.
   */
  public static MembersInjector<DiscoveryFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new DiscoveryFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, bluetoothDependentLifecycleObserverFactoryProvider, globalLocationStatusManagerProvider, hiManagerModeViewModelFactoryProvider, eventLoggerProvider);
  }

  /**
   * Resolves each provider exactly once per call, in field order, and writes the results. This
   * method calls the base fragment's setters one by one instead of its injectMembers. A field
   * added to the base injector therefore needs its provider and setter call added here as well, or
   * it stays unset on DiscoveryFragment.
   */
  @Override
  public void injectMembers(DiscoveryFragment instance) {
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    PairingFlowPermissionBaseFragment_MembersInjector.injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    PairingFlowPermissionBaseFragment_MembersInjector.injectBluetoothDependentLifecycleObserverFactory(instance, bluetoothDependentLifecycleObserverFactoryProvider.get());
    PairingFlowPermissionBaseFragment_MembersInjector.injectGlobalLocationStatusManager(instance, globalLocationStatusManagerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Stores the factory without a null check. The annotation names the field written.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.discovery.DiscoveryFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(DiscoveryFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  /**
   * Assigns eventLogger directly, so the field cannot be private. This is the last write in
   * injectMembers.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.discovery.DiscoveryFragment.eventLogger")
  public static void injectEventLogger(DiscoveryFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
