package app.ixsaria.android.di;

import android.content.Context;
import android.location.LocationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the LocationManager through DeviceLocationModule. Written in the form of the Dagger factories beside it, which the
 * first commit lacks for this provider.
 */
public final class DeviceLocationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  public DeviceLocationModule_ProvideLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(contextProvider.get());
  }

  public static DeviceLocationModule_ProvideLocationManagerFactory create(Provider<Context> contextProvider) {
    return new DeviceLocationModule_ProvideLocationManagerFactory(contextProvider);
  }

  public static LocationManager provideLocationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(DeviceLocationModule.INSTANCE.provideLocationManager(context));
  }
}
