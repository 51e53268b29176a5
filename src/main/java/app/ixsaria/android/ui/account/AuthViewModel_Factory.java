/*
 * Builds AuthViewModel instances for Dagger from thirteen providers: ten account use cases, two
 * coroutine dispatchers and an external coroutine scope. The constructor or create stores the
 * providers. get() then takes one value from each provider and hands them to newInstance, which
 * calls the AuthViewModel constructor in the same fixed order. newInstance can also be called
 * directly with values that are already built, which skips the providers entirely.
 */
package app.ixsaria.android.ui.account;

import app.ixsaria.domain.usecases.account.changepassword.ChangePasswordUseCase;
import app.ixsaria.domain.usecases.account.changeusername.ChangeUsernameUseCase;
import app.ixsaria.domain.usecases.account.configuremfa.ConfigureMfaUseCase;
import app.ixsaria.domain.usecases.account.create.CreateAccountUseCase;
import app.ixsaria.domain.usecases.account.invalidate.InvalidateAccountUseCase;
import app.ixsaria.domain.usecases.account.invalidate.IsAccountValidUseCase;
import app.ixsaria.domain.usecases.account.login.LoginUseCase;
import app.ixsaria.domain.usecases.account.logout.LogoutUseCase;
import app.ixsaria.domain.usecases.account.terminate.TerminateUseCase;
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * As a Dagger Factory, the class holds only providers and never a built view model, so it keeps no
 * state between get() calls.
 */
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<IsAccountValidUseCase> isAccountValidUseCaseProvider;

  private final Provider<InvalidateAccountUseCase> invalidateAccountUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  private final Provider<ChangeUsernameUseCase> changeUsernameUseCaseProvider;

  private final Provider<ConfigureMfaUseCase> configureMfaUseCaseProvider;

  private final Provider<TerminateUseCase> terminateAccountUseCaseProvider;

  private final Provider<CreateAccountUseCase> createAccountUseCaseProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  /**
   * This provider and mainDispatcherProvider share the CoroutineDispatcher type, so only argument
   * position tells them apart. Swapping the two at a call site still compiles but gives the view
   * model the wrong dispatchers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Supplies the CoroutineScope that newInstance passes as the last constructor argument.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * Providers are stored exactly as given, with no null check. A null provider only fails later,
   * with a NullPointerException when get() dereferences it.
   */
  public AuthViewModel_Factory(Provider<IsAccountValidUseCase> isAccountValidUseCaseProvider,
      Provider<InvalidateAccountUseCase> invalidateAccountUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<ChangeUsernameUseCase> changeUsernameUseCaseProvider,
      Provider<ConfigureMfaUseCase> configureMfaUseCaseProvider,
      Provider<TerminateUseCase> terminateAccountUseCaseProvider,
      Provider<CreateAccountUseCase> createAccountUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.isAccountValidUseCaseProvider = isAccountValidUseCaseProvider;
    this.invalidateAccountUseCaseProvider = invalidateAccountUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.changeUsernameUseCaseProvider = changeUsernameUseCaseProvider;
    this.configureMfaUseCaseProvider = configureMfaUseCaseProvider;
    this.terminateAccountUseCaseProvider = terminateAccountUseCaseProvider;
    this.createAccountUseCaseProvider = createAccountUseCaseProvider;
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public AuthViewModel get() {
    // Each call asks every provider again. Whether two view models share a dependency therefore
    // depends on how each provider is bound, not on this factory. The order here must match
    // newInstance's parameters: the eleventh value comes from ioDispatcherProvider and the twelfth
    // from mainDispatcherProvider.
    return newInstance(isAccountValidUseCaseProvider.get(), invalidateAccountUseCaseProvider.get(), loginUseCaseProvider.get(), logoutUseCaseProvider.get(), changePasswordUseCaseProvider.get(), changeUsernameUseCaseProvider.get(), configureMfaUseCaseProvider.get(), terminateAccountUseCaseProvider.get(), createAccountUseCaseProvider.get(), isUserLoggedInUseCaseProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), externalScopeProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same thirteen providers in the same
   * order. It returns a new factory on every call.
   */
  public static AuthViewModel_Factory create(
      Provider<IsAccountValidUseCase> isAccountValidUseCaseProvider,
      Provider<InvalidateAccountUseCase> invalidateAccountUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<ChangeUsernameUseCase> changeUsernameUseCaseProvider,
      Provider<ConfigureMfaUseCase> configureMfaUseCaseProvider,
      Provider<TerminateUseCase> terminateAccountUseCaseProvider,
      Provider<CreateAccountUseCase> createAccountUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new AuthViewModel_Factory(isAccountValidUseCaseProvider, invalidateAccountUseCaseProvider, loginUseCaseProvider, logoutUseCaseProvider, changePasswordUseCaseProvider, changeUsernameUseCaseProvider, configureMfaUseCaseProvider, terminateAccountUseCaseProvider, createAccountUseCaseProvider, isUserLoggedInUseCaseProvider, ioDispatcherProvider, mainDispatcherProvider, externalScopeProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without touching any provider.
   * Arguments pass straight to the AuthViewModel constructor in declaration order.
   */
  public static AuthViewModel newInstance(IsAccountValidUseCase isAccountValidUseCase,
      InvalidateAccountUseCase invalidateAccountUseCase, LoginUseCase loginUseCase,
      LogoutUseCase logoutUseCase, ChangePasswordUseCase changePasswordUseCase,
      ChangeUsernameUseCase changeUsernameUseCase, ConfigureMfaUseCase configureMfaUseCase,
      TerminateUseCase terminateAccountUseCase, CreateAccountUseCase createAccountUseCase,
      IsUserLoggedInUseCase isUserLoggedInUseCase, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, CoroutineScope externalScope) {
    return new AuthViewModel(isAccountValidUseCase, invalidateAccountUseCase, loginUseCase, logoutUseCase, changePasswordUseCase, changeUsernameUseCase, configureMfaUseCase, terminateAccountUseCase, createAccountUseCase, isUserLoggedInUseCase, ioDispatcher, mainDispatcher, externalScope);
  }
}
