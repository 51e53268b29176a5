package com.galvemex.mobilesdk.services.configuration.broadcastaudio

import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertiserAddressType

/**
 * An Object for communicating broadcast audio infos.
 *
 */
public data class BroadcastAudioInfo(
    /**
     * The broadcast code (password)
     */
    val broadcastCode: String,
    /**
     * The broadcast ID - optional
     */
    val broadcastId: String?,
    /**
     * The broadcast Name ("SSID")
     */
    val broadcastName: String,
    /**
     * The type of the advertising address.
     */
    val advertiserAddressType: AdvertiserAddressType,
    /**
     * The advertising address.
     */
    val advertiserAddress: String,
    /**
     * The subgroup index
     */
    val subgroupIndex: Short?,
    /**
     * Determines if the device should sync immediately.
     */
    val syncImmediately: Boolean
)
