/*
 * Injects the two fields of a ConfirmationRemovingHiWhileInterruptedFragment: the base fragment's
 * logger and its back-press manager. Unlike the injector for ConfirmationRemovingHiFragment, this
 * one sets no event logger. Both providers are kept from construction, and each is asked for a
 * value on every injectMembers call.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConfirmationRemovingHiWhileInterruptedFragment_MembersInjector implements MembersInjector<ConfirmationRemovingHiWhileInterruptedFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public ConfirmationRemovingHiWhileInterruptedFragment_MembersInjector(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<ConfirmationRemovingHiWhileInterruptedFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new ConfirmationRemovingHiWhileInterruptedFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmationRemovingHiWhileInterruptedFragment instance) {
    // The logger sits on the base fragment, so its assignment goes through the base class
    // injector, and it runs before the subclass field is set.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works only while the field stays visible within this
   * package.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.ConfirmationRemovingHiWhileInterruptedFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(
      ConfirmationRemovingHiWhileInterruptedFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
