package com.galvemex.mobilecore.device.infodb

import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import javax.inject.Inject

/**
 * Builds the dimension repository of one device from the dimension sizes its info database lists.
 */
class DimensionRepositoryFactory @Inject constructor() {
    fun create(dimensionDefinitions: Map<String, Int>): DimensionRepository = DimensionRepository(dimensionDefinitions)
}
