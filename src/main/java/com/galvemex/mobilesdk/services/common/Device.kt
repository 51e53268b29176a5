/*
 * Fixed identity fields plus crosIdentification, the one observed value, which can report a
 * changing or null CROS role.
 */
package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Side

/**
 * Properties shared by discovered and paired hearing devices.
 */
interface Device {
    /**
     * Null means no binaural group, and DeviceUtils then needs no contra device.
     */
    val binauralGroupId: UInt?
    val bluetoothName: String
    val hearingSystemType: HearingSystemType
    val crosIdentification: Observable<out CrosIdentification?>
    val mainBrand: MainBrand
    val deviceLabel: String
    val privateLabel: PrivateLabel
    val distributor: Distributor
    val fittingType: FittingType
    val productId: ProductId
    val serialNumber: String
    val side: Side
}
