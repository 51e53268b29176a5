/*
 * Fills the injected fields of an AccountCreatedFragment from the three providers stored at
 * construction. injectMembers first sets the logger through BaseComposeFragment_MembersInjector.
 * It then sets the fragment's own two back-press manager fields through the static helpers, which
 * assign the fields directly and need no injector instance. The constructor and create only store
 * the providers, so no dependency is fetched until injectMembers runs.
 */
package app.ixsaria.android.ui.account.login.create;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AccountCreatedFragment_MembersInjector implements MembersInjector<AccountCreatedFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  // This has the same type as onBackPressedManagerProvider but feeds a different field. Each
  // provider is asked separately, so whether both fields end up holding one object depends on how
  // the provider is bound.
  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  public AccountCreatedFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<AccountCreatedFragment> create(
      Provider<AppLogger> loggerProvider, Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    return new AccountCreatedFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(AccountCreatedFragment instance) {
    // The base-class logger is set before the subclass fields. Every get() happens on each call,
    // so injecting two fragments asks every provider twice.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.account.login.create.AccountCreatedFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(AccountCreatedFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.account.login.create.AccountCreatedFragment.backPressedManager")
  public static void injectBackPressedManager(AccountCreatedFragment instance,
      OnBackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }
}
