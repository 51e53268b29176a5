/*
 * Fills the onBackPressedManager field of a HealthInformationBottomSheet. Each time injectMembers
 * runs, it fetches an OnBackPressedManager from the stored provider and passes it to the static
 * setter.
 */
package app.ixsaria.health.common;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthInformationBottomSheet_MembersInjector implements MembersInjector<HealthInformationBottomSheet> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public HealthInformationBottomSheet_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<HealthInformationBottomSheet> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new HealthInformationBottomSheet_MembersInjector(onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(HealthInformationBottomSheet instance) {
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Assigns the field directly, so onBackPressedManager must stay non-private and keep the name
   * recorded in the annotation. Because the setter is static, it needs no injector instance.
   */
  @InjectedFieldSignature("app.ixsaria.health.common.HealthInformationBottomSheet.onBackPressedManager")
  public static void injectOnBackPressedManager(HealthInformationBottomSheet instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
