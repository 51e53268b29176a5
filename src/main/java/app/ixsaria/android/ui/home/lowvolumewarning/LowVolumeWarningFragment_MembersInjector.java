/*
 * Fills the two injected fields of a LowVolumeWarningFragment. injectMembers sets the logger
 * through the base fragment's injector helper, then sets the back-press manager through its own
 * static method. Each provider is read once per injection.
 */
package app.ixsaria.android.ui.home.lowvolumewarning;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LowVolumeWarningFragment_MembersInjector implements MembersInjector<LowVolumeWarningFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public LowVolumeWarningFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<LowVolumeWarningFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new LowVolumeWarningFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(LowVolumeWarningFragment instance) {
    // The logger is written through the base fragment's helper, before the fragment's own field.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private in the fragment. The annotation records
   * the field's full path, and a null value is stored unchecked.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(LowVolumeWarningFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
