/*
 * Public contract: a side-dependent feature that reads a hearing system ID for a given serial
 * number.
 */
package com.galvemex.nativemonitoring.services.configuration.hearingsystemid

import com.galvemex.nativemonitoring.feature.SideDependentFeature

public interface HearingSystemIdFeature : SideDependentFeature {

    public suspend fun read(serialNumber: String): Result<String>

}
