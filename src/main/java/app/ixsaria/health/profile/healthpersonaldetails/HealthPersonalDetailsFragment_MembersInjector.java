/*
 * Sets the fragment's back-press manager after the fragment object already exists. A container
 * builds this injector through create with a provider. Each injectMembers call then takes one
 * OnBackPressedManager from that provider and passes it to the static setter, which writes it into
 * the instance's backPressedManager field.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthPersonalDetailsFragment_MembersInjector implements MembersInjector<HealthPersonalDetailsFragment> {
  // The provider is queried once per injectMembers call, so whether fragments share a manager
  // depends on how the provider is scoped.
  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  public HealthPersonalDetailsFragment_MembersInjector(
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<HealthPersonalDetailsFragment> create(
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    return new HealthPersonalDetailsFragment_MembersInjector(backPressedManagerProvider);
  }

  @Override
  public void injectMembers(HealthPersonalDetailsFragment instance) {
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsFragment.backPressedManager")
  public static void injectBackPressedManager(HealthPersonalDetailsFragment instance,
      OnBackPressedManager backPressedManager) {
    // This is a plain field write from another class, so the field cannot be private, and any
    // earlier value is replaced.
    instance.backPressedManager = backPressedManager;
  }
}
