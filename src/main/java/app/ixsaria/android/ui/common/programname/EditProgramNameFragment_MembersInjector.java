/*
 * Fills the injectable fields of an EditProgramNameFragment from two Dagger providers.
 * injectMembers takes one logger and one back-press manager on each call. It hands the logger to
 * the base fragment's injector first and then sets the back-press manager directly, so the
 * superclass field is filled before the fragment's own.
 */
package app.ixsaria.android.ui.common.programname;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditProgramNameFragment_MembersInjector implements MembersInjector<EditProgramNameFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  public EditProgramNameFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<EditProgramNameFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    return new EditProgramNameFragment_MembersInjector(loggerProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(EditProgramNameFragment instance) {
    // The logger goes through the superclass injector because that field belongs to the base
    // Compose fragment, not to EditProgramNameFragment.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.common.programname.EditProgramNameFragment.backPressedManager")
  public static void injectBackPressedManager(EditProgramNameFragment instance,
      OnBackPressedManager backPressedManager) {
    // Direct assignment needs the field to be visible from this package; the annotation records
    // the field's fully qualified name.
    instance.backPressedManager = backPressedManager;
  }
}
