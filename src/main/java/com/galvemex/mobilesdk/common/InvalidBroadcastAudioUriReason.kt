package com.galvemex.mobilesdk.common

// Reasons for cause of the failure.
sealed class InvalidBroadcastAudioUriReason(val description: String = "Invalid broadcast audio URI.") {

    /**
     * Cause: Empty URI.
     * Associated info: nil.
     */
    class EmptyUri(description: String = "Empty URI.") : InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The source address in URI is invalid.
     * Associated info: nil.
     */
    class InvalidAdvertiserAddress(description: String = "Invalid source address.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The Advertising SID value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidAdvertiserSid(description: String = "Invalid Advertising SID.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The Advertiser Type value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidAdvertiserType(description: String = "Invalid Advertiser Type.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The BASS UUID value in URI is invalid/unknown.
     * Associated info: nil.
     */
    class InvalidBassUuid(description: String = "Invalid BASS UUID.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The broadcast audio URI elements are invalid.
     * Associated info: nil.
     */
    class InvalidBauElements(description: String = "Invalid BAU elements.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The broadcast code has characters that are not broadcast code compatible.
     * Associated info: nil.
     */
    class InvalidBroadcastCode(description: String = "Invalid Broadcast Code.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The Broadcast ID value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidBroadcastId(description: String = "Invalid Broadcast ID.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The broadcast name has characters that are not broadcast name compatible.
     * Associated info: nil.
     */
    class InvalidBroadcastName(description: String = "Invalid Broadcast Name.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The High Quality Configuration value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidHighQuality(description: String = "Invalid Hig Quality.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The number of subgroups in URI is invalid.
     * Associated info: nil.
     */
    class InvalidNumSubgroups(description: String = "Invalid number of subgroups.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The PA Interval value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidPaInterval(description: String = "Invalid PA interval.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The prefix in URI is invalid.
     * Associated info: nil.
     */
    class InvalidPrefix(description: String = "Invalid prefix.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The Public Announcement Type value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidPublicAnnouncementMetadata(description: String = "Invalid Public Announcement Metadata.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The Standard Quality Configuration value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidStandardQuality(description: String = "Invalid Standard Quality.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The subgroups' format is incorrect.
     */
    class InvalidSubgroupFormat(description: String = "Invalid subgroup format.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: The Vendor Metadata value in URI is invalid.
     * Associated info: nil.
     */
    class InvalidVendorMetaData(description: String = "Invalid Vendor Metadata.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: Missing Advertiser Type.
     * Associated info: nil.
     */
    class MissingAdvertiserType(description: String = "Missing Advertiser Type.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: Missing BASS UUID.
     * Associated info: nil.
     */
    class MissingBassUuid(description: String = "Missing BASS UUID.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: Missing Broadcast Name.
     * Associated info: nil.
     */
    class MissingBroadcastName(description: String = "Missing Broadcast Name.") :
        InvalidBroadcastAudioUriReason(description)

    /**
     * Cause: Out of range Broadcast Name.
     * Associated info: nil.
     */
    class OutOfRangeBroadcastName(description: String = "Out of range Broadcast Name.") :
        InvalidBroadcastAudioUriReason(description)
}
