/*
 * Fills a HealthProfileTourFragment's back-press manager field from a provider. injectMembers
 * reads the provider once per call and hands the value to the static setter, which other callers
 * can also use directly to set the field.
 */
package app.ixsaria.health.healthprofile;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthProfileTourFragment_MembersInjector implements MembersInjector<HealthProfileTourFragment> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public HealthProfileTourFragment_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<HealthProfileTourFragment> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new HealthProfileTourFragment_MembersInjector(onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(HealthProfileTourFragment instance) {
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.healthprofile.HealthProfileTourFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(HealthProfileTourFragment instance,
      OnBackPressedManager onBackPressedManager) {
    // Writes the field directly, so it cannot be private, and the fragment sees null there until
    // injection has run.
    instance.onBackPressedManager = onBackPressedManager;
  }
}
