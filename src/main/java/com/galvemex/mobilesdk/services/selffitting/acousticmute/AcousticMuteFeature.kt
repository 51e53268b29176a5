package com.galvemex.mobilesdk.services.selffitting.acousticmute

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Set whether the Acoustic Mute command switches the hearing device off or sets the gain to -∞ dB
 */
@UnitronDevices
interface AcousticMuteFeature : MonitoringSideDependentFeature {
    /**
     * State of the last mute setting.
     *
     * A value of true means Acoustic Mute switches the hearing instruments completely off and false means
     * Acoustic Mute reduces the gain to -∞ dB. If the value is unknown, no value is reported for the device.
     */
    val values: Observable<Map<PairedDevice, Boolean>>

    /**
     * Set if Acoustic Mute switches the hearing instruments completely off or it only reduces the gain to -∞ dB. The callback
     * may return an error [SMError].
     *
     * @param device The device the Acoustic Mute mode gets set on.
     * @param isMuted A boolean value that specifies whether the Acoustic Mute command switches the hearing devices off.
     * True: Acoustic Mute switches the hearing instruments off; False: Acoustic Mute reduces the gain to -∞ dB.
     * @param result Returns with Acoustic Mute set to the provided value; or error [SMError].
     */
    fun set(device: PairedDevice, isMuted: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit)
}
