/*
 * Answers measurement-system requests by delegating each call to the injected system provider,
 * with no caching or conversion of its result.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.providers.SystemMeasurementSystemProvider
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.repositories.MeasurementUnitRepository

class AppMeasurementUnitRepository(private val unitProvider: SystemMeasurementSystemProvider) :
    MeasurementUnitRepository {
    override suspend fun getSystemMeasurementSystem(): MeasurementSystem = unitProvider.provide()
}
