/*
 * Builds a BackendConfig by taking an IsLatestChinookWorkerUsedUseCase and a Context from two
 * providers and passing them to BackendModule.INSTANCE.provideBackendConfig. The factory only
 * stores the providers, and get() resolves both on every call before delegating to the static
 * provideBackendConfig, which callers may also invoke directly with values they already hold.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.models.BackendConfig;
import app.ixsaria.domain.usecases.support.debugmenu.IsLatestChinookWorkerUsedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BackendModule_ProvideBackendConfigFactory implements Factory<BackendConfig> {
  private final Provider<IsLatestChinookWorkerUsedUseCase> isLatestChinookWorkerUsedUseCaseProvider;

  private final Provider<Context> contextProvider;

  public BackendModule_ProvideBackendConfigFactory(
      Provider<IsLatestChinookWorkerUsedUseCase> isLatestChinookWorkerUsedUseCaseProvider,
      Provider<Context> contextProvider) {
    this.isLatestChinookWorkerUsedUseCaseProvider = isLatestChinookWorkerUsedUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackendConfig get() {
    // Java evaluates arguments left to right, so the use case provider is queried before the
    // context provider, and neither result is cached between calls.
    return provideBackendConfig(isLatestChinookWorkerUsedUseCaseProvider.get(), contextProvider.get());
  }

  public static BackendModule_ProvideBackendConfigFactory create(
      Provider<IsLatestChinookWorkerUsedUseCase> isLatestChinookWorkerUsedUseCaseProvider,
      Provider<Context> contextProvider) {
    return new BackendModule_ProvideBackendConfigFactory(isLatestChinookWorkerUsedUseCaseProvider, contextProvider);
  }

  public static BackendConfig provideBackendConfig(IsLatestChinookWorkerUsedUseCase isLatestChinookWorkerUsedUseCase,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(BackendModule.INSTANCE.provideBackendConfig(isLatestChinookWorkerUsedUseCase, context));
  }
}
