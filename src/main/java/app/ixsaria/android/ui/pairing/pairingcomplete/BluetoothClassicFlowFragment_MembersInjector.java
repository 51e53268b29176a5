/*
 * Fills the injectable fields of a BluetoothClassicFlowFragment from two providers. injectMembers
 * takes one value from each provider per call. It hands the logger to the base fragment's setter,
 * then assigns the fragment's own back-press manager.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BluetoothClassicFlowFragment_MembersInjector implements MembersInjector<BluetoothClassicFlowFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public BluetoothClassicFlowFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<BluetoothClassicFlowFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new BluetoothClassicFlowFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(BluetoothClassicFlowFragment instance) {
    // The logger setter lives in the base compose fragment's injector, so that field is written
    // through its helper rather than here.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Assigns the field directly, so onBackPressedManager must stay visible within this package; the
   * annotation records the exact field being written.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.pairing.pairingcomplete.BluetoothClassicFlowFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(BluetoothClassicFlowFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
