package app.ixsaria.android.di;

import android.content.Context;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the ConnectivityManager through ConnectivityManagerModule. Written in the form of the Dagger factories beside it, which the
 * first commit lacks for this provider.
 */
public final class ConnectivityManagerModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityManagerModule_ProvideConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static ConnectivityManagerModule_ProvideConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerModule_ProvideConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ConnectivityManagerModule.INSTANCE.provideConnectivityManager(context));
  }
}
