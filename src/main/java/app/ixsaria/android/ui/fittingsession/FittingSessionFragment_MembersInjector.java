/*
 * Fills the injectable fields of a FittingSessionFragment. The logger belongs to the base compose
 * fragment and is set through BaseComposeFragment_MembersInjector, while onBackPressedManager is
 * the fragment's own field and is set by the static setter here. Both providers are stored at
 * construction and read only when injectMembers runs.
 */
package app.ixsaria.android.ui.fittingsession;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FittingSessionFragment_MembersInjector implements MembersInjector<FittingSessionFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public FittingSessionFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<FittingSessionFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new FittingSessionFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  /**
   * Reads both providers on every call and sets the base-class logger before the fragment's own
   * field; if the first provider throws, onBackPressedManager is left unset.
   */
  @Override
  public void injectMembers(FittingSessionFragment instance) {
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; the annotation
   * names the target field in full, and a null argument is stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.fittingsession.FittingSessionFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(FittingSessionFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
