/*
 * Fills the injected fields of a LegalConsentTermsFragment from two providers. injectMembers first
 * sets the inherited logger through the base fragment's injector, then sets the back-press
 * manager. Both values are read from their providers on every call, so whether instances are
 * shared depends on how those bindings are scoped.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LegalConsentTermsFragment_MembersInjector implements MembersInjector<LegalConsentTermsFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public LegalConsentTermsFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<LegalConsentTermsFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new LegalConsentTermsFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(LegalConsentTermsFragment instance) {
    // Base-class members go first, so the inherited logger is set before the fragment's own field.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Writes the field directly, so onBackPressedManager must stay non-private and keep the name
   * recorded in the annotation.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.account.legalconsent.LegalConsentTermsFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(LegalConsentTermsFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
