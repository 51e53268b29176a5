/*
 * Fills the injectable fields of an AdjustProgramFragment from four Dagger Providers.
 * injectMembers() first sets the logger through BaseComposeFragment's injector, then the
 * fragment's own fields for the view model factory, the back-press manager and the screen logger,
 * each from its own get() call. The static inject methods each write one field and can also be
 * called alone.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ScreenLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdjustProgramFragment_MembersInjector implements MembersInjector<AdjustProgramFragment> {
  private final Provider<AppLogger> loggerProvider;

  /**
   * Supplies the Factory type nested in HiManagerModeViewModel, not the view model itself.
   */
  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  /**
   * Stores the Providers only; nothing is resolved until injectMembers runs.
   */
  public AdjustProgramFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<ScreenLogger> screenLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<AdjustProgramFragment> create(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<ScreenLogger> screenLoggerProvider) {
    return new AdjustProgramFragment_MembersInjector(loggerProvider, hiManagerModeViewModelFactoryProvider, onBackPressedManagerProvider, screenLoggerProvider);
  }

  @Override
  public void injectMembers(AdjustProgramFragment instance) {
    // The logger field belongs to the base fragment, so it is written through
    // BaseComposeFragment_MembersInjector, ahead of the subclass fields.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectScreenLogger(instance, screenLoggerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes, tying the method to that
   * field.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(AdjustProgramFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    // A direct field write, so the field must be reachable from this package, and a second call
    // replaces the earlier value.
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(AdjustProgramFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragment.screenLogger")
  public static void injectScreenLogger(AdjustProgramFragment instance,
      ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }
}
