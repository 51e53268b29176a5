/*
 * Fills the injectable fields of a PairingHiInstructionsFragment across its class hierarchy.
 * injectMembers takes one value from each of six providers per call. The logger goes through the
 * base compose fragment's setter. The back-press manager, Bluetooth lifecycle observer factory and
 * location status manager go through the pairing permission base fragment's setters. The screen
 * and event loggers are assigned by this class's own setters.
 */
package app.ixsaria.android.ui.pairing.typeassessment;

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

public final class PairingHiInstructionsFragment_MembersInjector implements MembersInjector<PairingHiInstructionsFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  /**
   * Feeds injectBluetoothDependentLifecycleObserverFactory in the pairing permission base
   * fragment's injector.
   */
  private final Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider;

  private final Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public PairingHiInstructionsFragment_MembersInjector(Provider<AppLogger> loggerProvider,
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
   * Providers are stored without being called; no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<PairingHiInstructionsFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider,
      Provider<ScreenLogger> screenLoggerProvider, Provider<EventLogger> eventLoggerProvider) {
    return new PairingHiInstructionsFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, bluetoothDependentLifecycleObserverFactoryProvider, globalLocationStatusManagerProvider, screenLoggerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(PairingHiInstructionsFragment instance) {
    // Base-class fields are set first, then the fields declared on PairingHiInstructionsFragment;
    // each provider is queried exactly once per injection.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    // These three setters belong to the pairing permission base fragment's injector, so changes to
    // how those fields are written are made there, not here.
    PairingFlowPermissionBaseFragment_MembersInjector.injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    PairingFlowPermissionBaseFragment_MembersInjector.injectBluetoothDependentLifecycleObserverFactory(instance, bluetoothDependentLifecycleObserverFactoryProvider.get());
    PairingFlowPermissionBaseFragment_MembersInjector.injectGlobalLocationStatusManager(instance, globalLocationStatusManagerProvider.get());
    injectScreenLogger(instance, screenLoggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Writes the field directly, so screenLogger must stay non-private; the annotation records the
   * fully qualified field it targets.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.typeassessment.PairingHiInstructionsFragment.screenLogger")
  public static void injectScreenLogger(PairingHiInstructionsFragment instance,
      ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  /**
   * Writes eventLogger directly in the same way; being public and static, it can set the field
   * without running injectMembers.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.typeassessment.PairingHiInstructionsFragment.eventLogger")
  public static void injectEventLogger(PairingHiInstructionsFragment instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
