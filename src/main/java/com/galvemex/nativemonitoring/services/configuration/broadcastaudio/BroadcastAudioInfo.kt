/*
 * Holds the values passed to BroadcastAudioFeature.write: the code and name are Short lists, and
 * separate flags sit beside the broadcast code and the source address.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio

public data class BroadcastAudioInfo(
    val broadcastCode: List<Short>,
    val broadcastCodePresent: Boolean,
    val broadcastId: Long,
    val broadcastName: List<Short>,
    val broadcastNameLength: Short,
    val sourceAddress: BtAddress,
    val sourceAddressPresent: Boolean,
    val sourceAddressType: BleIdentityAddressType,
    val subgroupIndex: Short,
    val syncImmediately: Boolean
)
