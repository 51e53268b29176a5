package com.galvemex.nativemonitoring.device

import kotlinx.coroutines.flow.StateFlow

/**
 * What a monitoring device is: its serial number, fitting side, hearing system type and CROS role.
 */
public interface DeviceDescriptor {
    public val serialNumber: String
    public val side: Side
    public val hearingSystemType: HearingSystemType
    public val crosIdentification: StateFlow<CrosIdentification>
}
