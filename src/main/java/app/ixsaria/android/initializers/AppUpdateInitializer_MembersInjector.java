/*
 * Fills the scope and appWasUpdatedUseCase fields of an existing AppUpdateInitializer.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which assigns the field directly. The setters are public and static, so either field can be set
 * alone without building this injector.
 */
package app.ixsaria.android.initializers;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.usecases.appupdate.AppWasUpdatedUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppUpdateInitializer_MembersInjector implements MembersInjector<AppUpdateInitializer> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider;

  public AppUpdateInitializer_MembersInjector(Provider<CoroutineScope> scopeProvider,
      Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider) {
    this.scopeProvider = scopeProvider;
    this.appWasUpdatedUseCaseProvider = appWasUpdatedUseCaseProvider;
  }

  public static MembersInjector<AppUpdateInitializer> create(
      Provider<CoroutineScope> scopeProvider,
      Provider<AppWasUpdatedUseCase> appWasUpdatedUseCaseProvider) {
    return new AppUpdateInitializer_MembersInjector(scopeProvider, appWasUpdatedUseCaseProvider);
  }

  @Override
  public void injectMembers(AppUpdateInitializer instance) {
    // Scope is written before the use case; a failing use-case provider leaves the scope set but
    // the use case unset.
    injectScope(instance, scopeProvider.get());
    injectAppWasUpdatedUseCase(instance, appWasUpdatedUseCaseProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.initializers.AppUpdateInitializer.scope")
  public static void injectScope(AppUpdateInitializer instance, CoroutineScope scope) {
    // Direct field assignment with no null check, so whatever the provider returned, null
    // included, lands on the instance.
    instance.scope = scope;
  }

  @InjectedFieldSignature("app.ixsaria.android.initializers.AppUpdateInitializer.appWasUpdatedUseCase")
  public static void injectAppWasUpdatedUseCase(AppUpdateInitializer instance,
      AppWasUpdatedUseCase appWasUpdatedUseCase) {
    instance.appWasUpdatedUseCase = appWasUpdatedUseCase;
  }
}
