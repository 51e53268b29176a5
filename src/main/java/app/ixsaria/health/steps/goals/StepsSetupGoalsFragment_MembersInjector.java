/*
 * Fills StepsSetupGoalsFragment's softInputModeManager field: injectMembers takes one value from
 * the stored provider and passes it to the static setter, which assigns the field directly.
 */
package app.ixsaria.health.steps.goals;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.ui.SoftInputModeManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StepsSetupGoalsFragment_MembersInjector implements MembersInjector<StepsSetupGoalsFragment> {
  private final Provider<SoftInputModeManager> softInputModeManagerProvider;

  public StepsSetupGoalsFragment_MembersInjector(
      Provider<SoftInputModeManager> softInputModeManagerProvider) {
    this.softInputModeManagerProvider = softInputModeManagerProvider;
  }

  public static MembersInjector<StepsSetupGoalsFragment> create(
      Provider<SoftInputModeManager> softInputModeManagerProvider) {
    return new StepsSetupGoalsFragment_MembersInjector(softInputModeManagerProvider);
  }

  @Override
  public void injectMembers(StepsSetupGoalsFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice can replace
    // the field's value.
    injectSoftInputModeManager(instance, softInputModeManagerProvider.get());
  }

  /**
   * The annotation names the field written below and must follow it if the field is renamed; the
   * field cannot be private because it is assigned directly from this class.
   */
  @InjectedFieldSignature("app.ixsaria.health.steps.goals.StepsSetupGoalsFragment.softInputModeManager")
  public static void injectSoftInputModeManager(StepsSetupGoalsFragment instance,
      SoftInputModeManager softInputModeManager) {
    instance.softInputModeManager = softInputModeManager;
  }
}
