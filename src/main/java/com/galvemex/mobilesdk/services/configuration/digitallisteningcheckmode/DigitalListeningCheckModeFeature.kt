package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal.DigitalListeningCheckModeAction

/** Defines methods and properties for interacting with the DLC feature of a HearingSystem. */
interface DigitalListeningCheckModeFeature : MonitoringSideDependentFeature {

    /**
     * Sets the DigitalListeningCheck mode of the hearing aid.
     *
     * @param device               The paired device to write to
     * @param action               The mic to enable in the DigitalListeningCheck mode
     * @param result               The completion block to be executed after the write operation. It
     *                             returns a success if the mode was applied successfully to the
     *                             hearing system or an error otherwise.
     */
    fun write(
        device: PairedDevice,
        action: DigitalListeningCheckModeAction,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )
}
