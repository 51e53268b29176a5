package com.galvemex.mobilesdk.common.broadcastaudio.elements

/**
 * Human-readable Bluetooth Advertising Unit (BAU) elements.
 */
enum class BauElement(val id: String) {

    //Broadcast Source information sub-BAU
    /**
     * The Broadcast ID element
     */
    BROADCAST_ID("BI"),
    /**
     * The Broadcast Name element
     */
    BROADCAST_NAME("BN"),
    /**
     * The Broadcast Code element
     */
    BROADCAST_CODE("BC"),
    /**
     * The broadcast UUID element
     */
    BROADCAST_UUID("UUID"),
    /**
     * The Advertiser Type element
     */
    ADVERTISER_TYPE("AT"),
    /**
     * The Advertising Address element
     */
    ADVERTISER_ADDRESS("AD"),
    /**
     * The Standard Quality element (SQ BAU)
     */
    STANDARD_QUALITY("SQ"),
    /**
     * The High Quality element (HQ BAU)
     */
    HIGH_QUALITY("HQ"),
    /**
     * The Vendor Specific element (VS BAU)
     */
    VENDOR_SPECIFIC("VS"),
    /**
     * The Public Broadcast Announcement - metadata element (PM BAU)
     */
    PUBLIC_BROADCAST_ANNOUNCEMENT_METADATA("PM"),
    /**
     * The Advertising SID element
     */
    ADVERTISING_SID("AS"),

    //Location sub-BAU

    /**
     * The Periodic Advertising Interval element
     */
    PA_INTERVAL("PI"),
    /**
     * The Number of Subgroups element
     */
    NUM_SUBGROUPS("NS"),
    /**
     * The BIS Synchronization element
     */
    BIS_SYNC("BS"),
    /**
     * The Number of BIS_ES element
     */
    SG_NUMBER_OF_BIS_ES("NB"),
    /**
     * The Subgroup Metadata element
     */
    SG_METADATA("SM");

    companion object {
        /**
         * Matching ignores case, so "bn" and "BN" both give BROADCAST_NAME. An id that matches no
         * entry throws NoSuchElementException rather than returning null, so callers reading
         * unknown keys must catch it. All ids are distinct, so at most one entry can match.
         */
        fun createFromValue(value: String) = BauElement.entries.first { it.id.equals(value, ignoreCase = true) }
    }
}
