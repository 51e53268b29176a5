/*
 * Fills the injected fields of a DeletableProgramsFragment. injectMembers pulls one value from
 * each stored provider. It writes the logger through the base fragment's injector, then sets
 * onBackPressedManager directly. The providers are read on every injectMembers call, so injecting
 * the same fragment again overwrites both fields.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeletableProgramsFragment_MembersInjector implements MembersInjector<DeletableProgramsFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public DeletableProgramsFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<DeletableProgramsFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new DeletableProgramsFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(DeletableProgramsFragment instance) {
    // The logger field belongs to the base fragment, so that class's injector sets it; it runs
    // first, before the subclass field.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.savenewprogram.DeletableProgramsFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(DeletableProgramsFragment instance,
      OnBackPressedManager onBackPressedManager) {
    // This is a direct field write, so onBackPressedManager must stay visible from this package; a
    // null instance throws NullPointerException here.
    instance.onBackPressedManager = onBackPressedManager;
  }
}
