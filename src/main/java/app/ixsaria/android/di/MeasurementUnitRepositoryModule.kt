/*
 * Provides a MeasurementUnitRepository backed by AppMeasurementUnitRepository over the system
 * measurement-system provider. With no scope annotation, each injection gets a new instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.providers.SystemMeasurementSystemProvider
import app.ixsaria.data.repositories.local.AppMeasurementUnitRepository
import app.ixsaria.domain.repositories.MeasurementUnitRepository

import dagger.Module
import dagger.Provides

@Module
object MeasurementUnitRepositoryModule {
    @Provides
    fun provideMeasurementUnitRepository(unitProvider: SystemMeasurementSystemProvider): MeasurementUnitRepository =
        AppMeasurementUnitRepository(unitProvider)
}
