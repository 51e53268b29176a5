/*
 * Fills the fields of an OtaUpdateInterruptedFragment. injectMembers first sets the logger through
 * the BaseComposeFragment injector, then the fragment's own onBackPressedManager, taking each
 * value from its provider at injection time.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OtaUpdateInterruptedFragment_MembersInjector implements MembersInjector<OtaUpdateInterruptedFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public OtaUpdateInterruptedFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<OtaUpdateInterruptedFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new OtaUpdateInterruptedFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(OtaUpdateInterruptedFragment instance) {
    // The logger field belongs to the base fragment class, so its setter is reused rather than
    // written here. Both providers are read again on every injectMembers call, so provider scoping
    // decides whether the same instances come back.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.OtaUpdateInterruptedFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(OtaUpdateInterruptedFragment instance,
      OnBackPressedManager onBackPressedManager) {
    // Writes the field directly, so the field must stay non-private and keep the name given in the
    // InjectedFieldSignature above.
    instance.onBackPressedManager = onBackPressedManager;
  }
}
