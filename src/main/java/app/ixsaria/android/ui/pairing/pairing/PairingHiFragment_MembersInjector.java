/*
 * Fills the injectable fields of a PairingHiFragment from six Dagger providers. The constructor or
 * create() only stores the providers. injectMembers then takes one value from each and writes it
 * into the fragment. The four fields that belong higher in the class hierarchy are handed to the
 * BaseComposeFragment and PairingFlowPermissionBaseFragment injectors, and the two logger fields
 * are set here through the static helpers. Each call to injectMembers asks every provider again,
 * so whether fragments share an instance depends on how that provider is bound.
 */
package app.ixsaria.android.ui.pairing.pairing;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule;
import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.android.ui.pairing.GlobalLocationStatusManager;
import app.ixsaria.android.ui.pairing.PairingFlowPermissionBaseFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ScreenLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingHiFragment_MembersInjector implements MembersInjector<PairingHiFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider;

  private final Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until
   * injectMembers runs.
   */
  public PairingHiFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider,
      Provider<ScreenLogger> screenLoggerProvider, Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.bluetoothDependentLifecycleObserverFactoryProvider = bluetoothDependentLifecycleObserverFactoryProvider;
    this.globalLocationStatusManagerProvider = globalLocationStatusManagerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Static entry point that does the same as the constructor and returns the injector as a
   * MembersInjector.
   */
  public static MembersInjector<PairingHiFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider,
      Provider<ScreenLogger> screenLoggerProvider, Provider<EventLogger> eventLoggerProvider) {
    return new PairingHiFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, bluetoothDependentLifecycleObserverFactoryProvider, globalLocationStatusManagerProvider, screenLoggerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(PairingHiFragment instance) {
    // BaseComposeFragment's injector sets the logger, since that helper owns the field; it is
    // written first, then the permission-base fields, then the fragment's own fields.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    // These three fields are written by PairingFlowPermissionBaseFragment's injector; each
    // provider's get() is called once for every injection.
    PairingFlowPermissionBaseFragment_MembersInjector.injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    PairingFlowPermissionBaseFragment_MembersInjector.injectBluetoothDependentLifecycleObserverFactory(instance, bluetoothDependentLifecycleObserverFactoryProvider.get());
    PairingFlowPermissionBaseFragment_MembersInjector.injectGlobalLocationStatusManager(instance, globalLocationStatusManagerProvider.get());
    // screenLogger and eventLogger are assigned directly from this class, so those fields in
    // PairingHiFragment must stay visible within the package and cannot be private.
    injectScreenLogger(instance, screenLoggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * The annotation names the exact field this helper writes; being public and static, the helper
   * can also be called by other injectors, the way this class calls its base-class counterparts.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.pairing.PairingHiFragment.screenLogger")
  public static void injectScreenLogger(PairingHiFragment instance, ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  /**
   * Writes the given value without checks; a null from the provider would be stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.pairing.PairingHiFragment.eventLogger")
  public static void injectEventLogger(PairingHiFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
