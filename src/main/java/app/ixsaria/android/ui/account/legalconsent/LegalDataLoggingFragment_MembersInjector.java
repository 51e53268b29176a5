/*
 * Fills the single injected field of a LegalDataLoggingFragment, the back-press manager.
 * injectMembers reads the provider on each call and passes the value to the static setter. Whether
 * that value is shared therefore depends on how the binding is scoped.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LegalDataLoggingFragment_MembersInjector implements MembersInjector<LegalDataLoggingFragment> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public LegalDataLoggingFragment_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<LegalDataLoggingFragment> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new LegalDataLoggingFragment_MembersInjector(onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(LegalDataLoggingFragment instance) {
    // Unlike the terms fragment's injector, no logger is set here.
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and keep the name the annotation
   * records.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(LegalDataLoggingFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
