/*
 * Supplies a SystemMeasurementSystemProvider from a Context through
 * DistanceMeasurementUnitProviderModule. The factory and method names say distance measurement
 * unit provider, while the bound type is SystemMeasurementSystemProvider. Searches by type should
 * therefore use the latter name.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.providers.SystemMeasurementSystemProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DistanceMeasurementUnitProviderModule_ProvideDistanceMeasurementUnitProviderFactory implements Factory<SystemMeasurementSystemProvider> {
  /**
   * Typed as a plain Context. Which Context arrives is set by the binding, not by this factory.
   */
  private final Provider<Context> contextProvider;

  public DistanceMeasurementUnitProviderModule_ProvideDistanceMeasurementUnitProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemMeasurementSystemProvider get() {
    return provideDistanceMeasurementUnitProvider(contextProvider.get());
  }

  public static DistanceMeasurementUnitProviderModule_ProvideDistanceMeasurementUnitProviderFactory create(
      Provider<Context> contextProvider) {
    return new DistanceMeasurementUnitProviderModule_ProvideDistanceMeasurementUnitProviderFactory(contextProvider);
  }

  public static SystemMeasurementSystemProvider provideDistanceMeasurementUnitProvider(
      Context context) {
    // Static path shared by get() and any direct caller. A null module result fails here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DistanceMeasurementUnitProviderModule.INSTANCE.provideDistanceMeasurementUnitProvider(context));
  }
}
