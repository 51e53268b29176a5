/*
 * Fills the injectable fields of a RemoteSupportHomeFragment from five providers held since
 * construction. injectMembers pulls one value from each provider on every call and passes it to a
 * static setter. The logger goes through BaseComposeFragment_MembersInjector, and the other four
 * go through this class's own static methods. Those methods assign the fragment's fields directly,
 * which the language allows only when the fields are not private and the classes share a package.
 */
package app.ixsaria.android.ui.support.remote.home;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.bluetooth.BluetoothManager;
import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RemoteSupportHomeFragment_MembersInjector implements MembersInjector<RemoteSupportHomeFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is obtained until injectMembers
   * runs.
   */
  public RemoteSupportHomeFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<RemoteSupportHomeFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    return new RemoteSupportHomeFragment_MembersInjector(loggerProvider, hiManagerModeViewModelFactoryProvider, onBackPressedManagerProvider, internetConnectivityCheckerProvider, bluetoothManagerProvider);
  }

  @Override
  public void injectMembers(RemoteSupportHomeFragment instance) {
    // The logger is set through BaseComposeFragment_MembersInjector rather than a setter in this
    // class, and it is set first, before the four fields declared on RemoteSupportHomeFragment.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The static setters can be
   * called on their own to set one field without building an injector.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(RemoteSupportHomeFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    // Plain assignment with no check, so whatever value is passed, null included, is stored as
    // given.
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(RemoteSupportHomeFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(RemoteSupportHomeFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeFragment.bluetoothManager")
  public static void injectBluetoothManager(RemoteSupportHomeFragment instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }
}
