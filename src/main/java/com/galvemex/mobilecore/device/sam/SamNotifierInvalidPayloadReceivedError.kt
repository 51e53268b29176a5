package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString
import com.galvemex.mobilecore.utils.toHexStr

/**
 * The private constructor means only code inside this class can create instances.
 */
class SamNotifierInvalidPayloadReceivedError private constructor(
    deviceObjectId: DeviceObjectId,
    payload: UByteArray
) :
    SamNotifierError() {

    /**
     * The payload is shown in hex for diagnosis.
     */
    override val message: String =
        "Received notification for ${deviceObjectId.toFullString()} with an invalid payload [${payload.toHexStr()}]"
}
