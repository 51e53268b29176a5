/*
 * Fills the dependency fields of an existing PersonalDetailsCountryFragment. The injector only
 * holds two providers. Each injectMembers call asks each provider for a value at that moment, sets
 * the logger through the base-class injector, and then sets the fragment's own backPressedManager
 * field.
 */
package app.ixsaria.android.ui.profile.country;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PersonalDetailsCountryFragment_MembersInjector implements MembersInjector<PersonalDetailsCountryFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  public PersonalDetailsCountryFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  /**
   * Stores both providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<PersonalDetailsCountryFragment> create(
      Provider<AppLogger> loggerProvider, Provider<OnBackPressedManager> backPressedManagerProvider) {
    return new PersonalDetailsCountryFragment_MembersInjector(loggerProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(PersonalDetailsCountryFragment instance) {
    // The logger is set through BaseComposeFragment_MembersInjector. Only backPressedManager is
    // set by this class's own setter.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  /**
   * Assigns the field directly, so backPressedManager must stay visible to this package. The
   * annotation names the exact field that is targeted.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.profile.country.PersonalDetailsCountryFragment.backPressedManager")
  public static void injectBackPressedManager(PersonalDetailsCountryFragment instance,
      OnBackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }
}
