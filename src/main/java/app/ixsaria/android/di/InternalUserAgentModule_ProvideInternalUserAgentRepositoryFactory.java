/*
 * Supplies a UserAgentRepository built by InternalUserAgentModule.INSTANCE from an Android
 * Context. get() reads the context provider once per call and passes the Context to the static
 * provideInternalUserAgentRepository.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.domain.repositories.UserAgentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InternalUserAgentModule_ProvideInternalUserAgentRepositoryFactory implements Factory<UserAgentRepository> {
  private final Provider<Context> contextProvider;

  public InternalUserAgentModule_ProvideInternalUserAgentRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentRepository get() {
    return provideInternalUserAgentRepository(contextProvider.get());
  }

  public static InternalUserAgentModule_ProvideInternalUserAgentRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new InternalUserAgentModule_ProvideInternalUserAgentRepositoryFactory(contextProvider);
  }

  public static UserAgentRepository provideInternalUserAgentRepository(Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so an
    // injected repository is never null.
    return Preconditions.checkNotNullFromProvides(InternalUserAgentModule.INSTANCE.provideInternalUserAgentRepository(context));
  }
}
