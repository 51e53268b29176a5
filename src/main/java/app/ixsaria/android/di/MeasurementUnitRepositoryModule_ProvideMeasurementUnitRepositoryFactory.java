/*
 * Builds a MeasurementUnitRepository for Dagger: get() takes a SystemMeasurementSystemProvider
 * from its provider and hands it to the static provideMeasurementUnitRepository, which asks
 * MeasurementUnitRepositoryModule.INSTANCE for the repository.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.providers.SystemMeasurementSystemProvider;
import app.ixsaria.domain.repositories.MeasurementUnitRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MeasurementUnitRepositoryModule_ProvideMeasurementUnitRepositoryFactory implements Factory<MeasurementUnitRepository> {
  private final Provider<SystemMeasurementSystemProvider> unitProvider;

  public MeasurementUnitRepositoryModule_ProvideMeasurementUnitRepositoryFactory(
      Provider<SystemMeasurementSystemProvider> unitProvider) {
    this.unitProvider = unitProvider;
  }

  @Override
  public MeasurementUnitRepository get() {
    // Nothing is cached in this class, so each get() fetches the dependency again and calls the
    // module again; any sharing of instances is decided outside this factory.
    return provideMeasurementUnitRepository(unitProvider.get());
  }

  public static MeasurementUnitRepositoryModule_ProvideMeasurementUnitRepositoryFactory create(
      Provider<SystemMeasurementSystemProvider> unitProvider) {
    return new MeasurementUnitRepositoryModule_ProvideMeasurementUnitRepositoryFactory(unitProvider);
  }

  public static MeasurementUnitRepository provideMeasurementUnitRepository(
      SystemMeasurementSystemProvider unitProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller of get() never receives null.
    return Preconditions.checkNotNullFromProvides(MeasurementUnitRepositoryModule.INSTANCE.provideMeasurementUnitRepository(unitProvider));
  }
}
