/*
 * Creates InternetConnectivityInformation instances for Dagger from a Context provider. get
 * resolves the context on each call and passes it through newInstance to the constructor, so every
 * call returns a new object.
 */
package app.ixsaria.ui.common.internetconnectivity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InternetConnectivityInformation_Factory implements Factory<InternetConnectivityInformation> {
  private final Provider<Context> contextProvider;

  public InternetConnectivityInformation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectivityInformation get() {
    return newInstance(contextProvider.get());
  }

  public static InternetConnectivityInformation_Factory create(Provider<Context> contextProvider) {
    return new InternetConnectivityInformation_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context. It skips provider lookup.
   */
  public static InternetConnectivityInformation newInstance(Context context) {
    return new InternetConnectivityInformation(context);
  }
}
