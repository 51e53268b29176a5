/*
 * Supplies the LoggingRequest binding. get takes a FacadeFactory from its provider and passes it
 * to LoggingRequestModule.INSTANCE.provideLoggingRequest.
 */
package app.ixsaria.data.di;

import com.galvemex.backend.common.FacadeFactory;
import com.galvemex.backend.common.LoggingRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoggingRequestModule_ProvideLoggingRequestFactory implements Factory<LoggingRequest> {
  private final Provider<FacadeFactory> facadeFactoryProvider;

  public LoggingRequestModule_ProvideLoggingRequestFactory(
      Provider<FacadeFactory> facadeFactoryProvider) {
    this.facadeFactoryProvider = facadeFactoryProvider;
  }

  @Override
  public LoggingRequest get() {
    // The FacadeFactory is resolved again and the module called again on every get.
    return provideLoggingRequest(facadeFactoryProvider.get());
  }

  public static LoggingRequestModule_ProvideLoggingRequestFactory create(
      Provider<FacadeFactory> facadeFactoryProvider) {
    return new LoggingRequestModule_ProvideLoggingRequestFactory(facadeFactoryProvider);
  }

  public static LoggingRequest provideLoggingRequest(FacadeFactory facadeFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // injection site receives a null LoggingRequest.
    return Preconditions.checkNotNullFromProvides(LoggingRequestModule.INSTANCE.provideLoggingRequest(facadeFactory));
  }
}
