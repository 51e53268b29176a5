package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.LtvMetadataContainer

/**
 * Metadata associated with public announcement stream(s).
 *
 * The Public Announcement Metadata LTV structure may be used to provide information describing public
 * announcements.
 *
 * @property encodedData The encoded LTV structure data
 */
data class PublicAnnouncementMetadata(val encodedData: String) :
    LtvMetadataContainer(encodedData, "PublicAnnouncementMetadata")
