/*
 * Fills the injected fields of a PairingFlowPermissionBaseFragment once it exists. injectMembers
 * resolves four providers and writes each value. It hands the logger field to
 * BaseComposeFragment_MembersInjector and uses its own static setters for the other three. The
 * setters are public and static so that injectors for subclasses, such as
 * DiscoveryFragment_MembersInjector, can reuse them to fill the inherited fields. Each setter
 * assigns a field directly, so those fields cannot be private.
 */
package app.ixsaria.android.ui.pairing;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule;
import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingFlowPermissionBaseFragment_MembersInjector implements MembersInjector<PairingFlowPermissionBaseFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider;

  private final Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider;

  public PairingFlowPermissionBaseFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.bluetoothDependentLifecycleObserverFactoryProvider = bluetoothDependentLifecycleObserverFactoryProvider;
    this.globalLocationStatusManagerProvider = globalLocationStatusManagerProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers can reach nothing but
   * injectMembers.
   */
  public static MembersInjector<PairingFlowPermissionBaseFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<GlobalLocationStatusManager> globalLocationStatusManagerProvider) {
    return new PairingFlowPermissionBaseFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, bluetoothDependentLifecycleObserverFactoryProvider, globalLocationStatusManagerProvider);
  }

  /**
   * Writes the logger through BaseComposeFragment_MembersInjector first, then this class's three
   * fields in declaration order. Each provider is asked once per call, and a provider that throws
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(PairingFlowPermissionBaseFragment instance) {
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectBluetoothDependentLifecycleObserverFactory(instance, bluetoothDependentLifecycleObserverFactoryProvider.get());
    injectGlobalLocationStatusManager(instance, globalLocationStatusManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The setter does no null
   * check, so a null value is stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.PairingFlowPermissionBaseFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(PairingFlowPermissionBaseFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.PairingFlowPermissionBaseFragment.bluetoothDependentLifecycleObserverFactory")
  public static void injectBluetoothDependentLifecycleObserverFactory(
      PairingFlowPermissionBaseFragment instance,
      BluetoothDialogLifecycleObserverModule.Factory bluetoothDependentLifecycleObserverFactory) {
    instance.bluetoothDependentLifecycleObserverFactory = bluetoothDependentLifecycleObserverFactory;
  }

  /**
   * DiscoveryFragment_MembersInjector also calls this setter to fill the same inherited field on a
   * DiscoveryFragment.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.PairingFlowPermissionBaseFragment.globalLocationStatusManager")
  public static void injectGlobalLocationStatusManager(PairingFlowPermissionBaseFragment instance,
      GlobalLocationStatusManager globalLocationStatusManager) {
    instance.globalLocationStatusManager = globalLocationStatusManager;
  }
}
