package app.ixsaria.android.di;

import app.ixsaria.data.models.BackendConfig;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Supplies a Function2 that maps a String and a List of Strings to a RemoteSupportService, built
 * from BackendConfig and GalvemexMobile.
 */
public final class RemoteSupportServiceModule_ProvideRemoteSupportServiceFunctionFactory implements Factory<Function2<String, List<String>, RemoteSupportService>> {
  private final Provider<BackendConfig> backendConfigProvider;

  private final Provider<GalvemexMobile> galvemexMobileProvider;

  public RemoteSupportServiceModule_ProvideRemoteSupportServiceFunctionFactory(
      Provider<BackendConfig> backendConfigProvider,
      Provider<GalvemexMobile> galvemexMobileProvider) {
    this.backendConfigProvider = backendConfigProvider;
    this.galvemexMobileProvider = galvemexMobileProvider;
  }

  @Override
  public Function2<String, List<String>, RemoteSupportService> get() {
    // BackendConfig and GalvemexMobile are resolved on each get() and passed to the module. How the
    // returned function uses them is up to the module.
    return provideRemoteSupportServiceFunction(backendConfigProvider.get(), galvemexMobileProvider.get());
  }

  public static RemoteSupportServiceModule_ProvideRemoteSupportServiceFunctionFactory create(
      Provider<BackendConfig> backendConfigProvider,
      Provider<GalvemexMobile> galvemexMobileProvider) {
    return new RemoteSupportServiceModule_ProvideRemoteSupportServiceFunctionFactory(backendConfigProvider, galvemexMobileProvider);
  }

  public static Function2<String, List<String>, RemoteSupportService> provideRemoteSupportServiceFunction(
      BackendConfig backendConfig, GalvemexMobile galvemexMobile) {
    // A null function from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteSupportServiceModule.INSTANCE.provideRemoteSupportServiceFunction(backendConfig, galvemexMobile));
  }
}
