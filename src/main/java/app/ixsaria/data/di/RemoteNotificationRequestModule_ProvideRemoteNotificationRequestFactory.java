/*
 * Supplies the RemoteNotificationRequest binding. get takes a FacadeFactory from its provider and
 * passes it to RemoteNotificationRequestModule.INSTANCE.provideRemoteNotificationRequest.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.FacadeFactory;
import com.galvemex.backend.common.RemoteNotificationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteNotificationRequestModule_ProvideRemoteNotificationRequestFactory implements Factory<RemoteNotificationRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public RemoteNotificationRequestModule_ProvideRemoteNotificationRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public RemoteNotificationRequest get() {
    // The FacadeFactory provider is resolved again on every get, so each call runs the module
    // method with whatever that provider returns at that moment.
    return provideRemoteNotificationRequest(facadeFactoryProvider.get());
  }

  public static RemoteNotificationRequestModule_ProvideRemoteNotificationRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new RemoteNotificationRequestModule_ProvideRemoteNotificationRequestFactory(facadeFactoryProvider);
  }

  public static RemoteNotificationRequest provideRemoteNotificationRequest(
      FacadeFactory facadeFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // consumer receives a null RemoteNotificationRequest.
    return Preconditions.checkNotNullFromProvides(RemoteNotificationRequestModule.INSTANCE.provideRemoteNotificationRequest(facadeFactory));
  }
}
