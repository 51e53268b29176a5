/*
 * Extends the side-dependent feature with a suspend write of a check-mode action, addressed by
 * serial number.
 */
package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode

import com.galvemex.nativemonitoring.feature.SideDependentFeature

public interface DigitalListeningCheckModeFeature : SideDependentFeature {

    public suspend fun write(serialNumber: String, action: DigitalListeningCheckModeAction): Result<Unit>

}
