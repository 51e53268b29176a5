package com.galvemex.mobilesdk.common.broadcastaudio

import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertiserAddress
import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertisingSid
import com.galvemex.mobilesdk.common.broadcastaudio.data.AudioConfigurationQuality
import com.galvemex.mobilesdk.common.broadcastaudio.data.BroadcastCode
import com.galvemex.mobilesdk.common.broadcastaudio.data.BroadcastId
import com.galvemex.mobilesdk.common.broadcastaudio.data.BroadcastName
import com.galvemex.mobilesdk.common.broadcastaudio.data.NumSubgroups
import com.galvemex.mobilesdk.common.broadcastaudio.data.PaInterval
import com.galvemex.mobilesdk.common.broadcastaudio.data.PublicAnnouncementMetadata
import com.galvemex.mobilesdk.common.broadcastaudio.data.Subgroup
import com.galvemex.mobilesdk.common.broadcastaudio.data.VendorSpecific

/**
 * This class represents a parsed Bluetooth Audio Sharing (BAS) compatible broadcast Audio URI.
 *
 * The elements map to the ADTypes defined in the BAU specification.
 */
data class BroadcastAudioUri(
    /**
     * The name of the broadcast.
     */
    val broadcastName: BroadcastName,
    /**
     * Optional.
     *
     * Omitting this element is not recommended as it is less secure.
     */
    val broadcastCode: BroadcastCode? = null,
    /**
     * Optional.
     */
    val broadcastId: BroadcastId? = null,
    /**
     * Optional. MUST only be populated if the Transmitter is not anonymous.
     */
    val advertiserAddress: AdvertiserAddress? = null,
    /**
     * Optional.
     */
    val standardQuality: AudioConfigurationQuality = AudioConfigurationQuality.ABSENT,
    /**
     * Optional. If standardQuality is present then this SHALL be present.
     */
    val highQuality: AudioConfigurationQuality = AudioConfigurationQuality.ABSENT,
    /**
     * Optional.
     */
    val vendorSpecific: VendorSpecific? = null,
    /**
     * Optional. MUST only be populated if the Transmitter is not anonymous.
     */
    val advertisingSid: AdvertisingSid? = null,
    /**
     * Defines the expected time between transmissions of consecutive periodic advertising
     * packets from the same advertising train.
     */
    val paInterval: PaInterval,
    /**
     * Defines the preferred number of BAP Subgroups that the Receiver should synchronize.
     */
    val numSubgroups: NumSubgroups,
    /**
     * If this BAU encodes a broadcast then this MUST contains at least one element (from the 1..31 range)
     */
    val subgroups: List<Subgroup>,

    // The following elements are not defined within the BAU specification but are comparable elements
    // which are included in different Public Broadcast Announcement specific specifications.

    /**
     * Not specified within the BAU specification, parsed if present.
     * - Public Broadcast Announcement features
     * - Public Broadcast Announcement metadata
     */
    val publicBroadcastAnnouncementMetadata: PublicAnnouncementMetadata? = null
)
