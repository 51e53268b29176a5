/*
 * Supplies an InternetConnectivityCallback built by InternetConnectivityModule.INSTANCE from an
 * Android Context. get() resolves the Context and passes it to the static
 * provideInternetConnectivityCallback, and nothing is cached between calls.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InternetConnectivityModule_ProvideInternetConnectivityCallbackFactory implements Factory<InternetConnectivityCallback> {
  private final Provider<Context> contextProvider;

  public InternetConnectivityModule_ProvideInternetConnectivityCallbackFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectivityCallback get() {
    return provideInternetConnectivityCallback(contextProvider.get());
  }

  public static InternetConnectivityModule_ProvideInternetConnectivityCallbackFactory create(
      Provider<Context> contextProvider) {
    return new InternetConnectivityModule_ProvideInternetConnectivityCallbackFactory(contextProvider);
  }

  public static InternetConnectivityCallback provideInternetConnectivityCallback(
      Context context) {
    // A null callback from the module raises NullPointerException here rather than reaching the
    // code that uses it.
    return Preconditions.checkNotNullFromProvides(InternetConnectivityModule.INSTANCE.provideInternetConnectivityCallback(context));
  }
}
