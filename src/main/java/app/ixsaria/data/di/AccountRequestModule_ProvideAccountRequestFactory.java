/*
 * Supplies the AccountRequest binding. get takes a FacadeFactory from its provider and passes it
 * to AccountRequestModule.INSTANCE.provideAccountRequest.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.AccountRequest;
import com.galvemex.backend.common.FacadeFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountRequestModule_ProvideAccountRequestFactory implements Factory<AccountRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public AccountRequestModule_ProvideAccountRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public AccountRequest get() {
    // Resolves the FacadeFactory provider and calls the module again on every get. Any sharing of
    // the result depends on how the component wraps this factory.
    return provideAccountRequest(facadeFactoryProvider.get());
  }

  public static AccountRequestModule_ProvideAccountRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new AccountRequestModule_ProvideAccountRequestFactory(facadeFactoryProvider);
  }

  public static AccountRequest provideAccountRequest(FacadeFactory facadeFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // injection site receives a null AccountRequest.
    return Preconditions.checkNotNullFromProvides(AccountRequestModule.INSTANCE.provideAccountRequest(facadeFactory));
  }
}
