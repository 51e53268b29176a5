/*
 * Checks a Broadcast Audio URI string, splits it into trimmed identifier/value pairs and turns
 * single elements of that pair list into typed values. Every check and parser returns a Kotlin
 * Result, and on failure it also logs the reason and passes an AsyncResult.Failure wrapping
 * SMError.InvalidArgument to the caller's callback, so an error is reported both ways. The element
 * parsers take the pair list that parseBauElements returns. Among the single-value parsers only
 * the broadcast name is required; the others fall back to null, ABSENT or a fixed default when
 * their element is missing. Single-value lookups use the first matching pair, while subgroups
 * collect every matching pair in URI order.
 */
package com.galvemex.mobilesdk.common.broadcastaudio

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidBroadcastAudioUriReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertiserAddress
import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertisingSid
import com.galvemex.mobilesdk.common.broadcastaudio.data.AudioConfigurationQuality
import com.galvemex.mobilesdk.common.broadcastaudio.data.BisSync
import com.galvemex.mobilesdk.common.broadcastaudio.data.BroadcastCode
import com.galvemex.mobilesdk.common.broadcastaudio.data.BroadcastId
import com.galvemex.mobilesdk.common.broadcastaudio.data.BroadcastName
import com.galvemex.mobilesdk.common.broadcastaudio.data.NumSubgroups
import com.galvemex.mobilesdk.common.broadcastaudio.data.PaInterval
import com.galvemex.mobilesdk.common.broadcastaudio.data.PublicAnnouncementMetadata
import com.galvemex.mobilesdk.common.broadcastaudio.data.Subgroup
import com.galvemex.mobilesdk.common.broadcastaudio.data.SubgroupMetadata
import com.galvemex.mobilesdk.common.broadcastaudio.data.SubgroupNumberOfBises
import com.galvemex.mobilesdk.common.broadcastaudio.data.VendorSpecific
import com.galvemex.mobilesdk.common.broadcastaudio.elements.BauElement
import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Helper object containing methods to parse Broadcast Audio URI elements
 */
internal object BauElementParser {
    private const val TAG = "BauElementParser"
    private const val BASS_UUID = "184F"
    private const val BAU_PREFIX = "BLUETOOTH:"
    private const val URI_ELEMENT_DELIMITER = ":"
    private const val URI_ELEMENT_SEPARATOR = ";"
    /**
     * Returned by parsePaInterval when the URI has no PA interval element, so callers always get a
     * value instead of null.
     */
    private val unknownPaInterval = PaInterval("FFFF")
    /**
     * Default used when the URI has no subgroup-count element, so a URI without one is treated as
     * having one subgroup.
     */
    private val defaultNumSubgroups = NumSubgroups("1")
    /**
     * BIS sync given to any subgroup index that has no BIS sync entry of its own in the URI.
     */
    private val defaultBisSync = BisSync("FFFFFFFF")

    /**
     * isBlank also rejects whitespace-only input, so "   " fails here with EmptyUri rather than
     * failing later at the prefix check.
     */
    fun String.checkForNonBlankUri(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<Unit> =
        if (isBlank()) {
            logErrorAndReturnResult(InvalidBroadcastAudioUriReason.EmptyUri("Broadcast Audio URI is empty."), result)
            Result.failure(Exception("Broadcast Audio URI is empty."))
        } else {
            Result.success(Unit)
        }

    /**
     * The match is case-sensitive, so a URI starting with "bluetooth:" fails with InvalidPrefix.
     */
    fun String.checkForBauPrefix(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<Unit> =
        if (!startsWith(BAU_PREFIX)) {
            logErrorAndReturnResult(
                InvalidBroadcastAudioUriReason.InvalidPrefix("Missing prefix $BAU_PREFIX."),
                result
            )
            Result.failure(Exception("Missing prefix $BAU_PREFIX."))
        } else {
            Result.success(Unit)
        }

    fun String.parseBauElements(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<List<Pair<String, String>>> {
        // Drops everything up to and including the first colon; if there is no colon,
        // substringAfter returns the whole string unchanged.
        val prefixRemoved = substringAfter(URI_ELEMENT_DELIMITER)
        // Empty pieces from doubled or trailing separators are dropped, for example "A:1;;B:2;"
        // gives ["A:1", "B:2"].
        val elementStrings = prefixRemoved.split(URI_ELEMENT_SEPARATOR).filter { it.isNotBlank() }

        // map is inline, so each return inside this lambda leaves parseBauElements itself,
        // stopping at the first bad element after one callback failure.
        val elements = elementStrings.map { element ->
            val elementParts = element.split(URI_ELEMENT_DELIMITER, limit = 2)
            if (elementParts.size != 2) {
                val invalidBroadcastAudioUriReason =
                    InvalidBroadcastAudioUriReason.InvalidBauElements("Invalid BAU element format: $element.")
                logErrorAndReturnResult(invalidBroadcastAudioUriReason, result)
                return Result.failure(Exception(invalidBroadcastAudioUriReason.description))
            }
            val identifier = elementParts[0].trim()
            val value = elementParts[1].trim()

            // identifier must be uppercase US-ASCII characters
            if (identifier != identifier.uppercase()) {
                val invalidBroadcastAudioUriReason =
                    InvalidBroadcastAudioUriReason.InvalidBauElements("Identifier must be uppercase US-ASCII characters: $identifier")
                logErrorAndReturnResult(invalidBroadcastAudioUriReason, result)
                return Result.failure(Exception(invalidBroadcastAudioUriReason.description))
            }

            // identifier must contain only uppercase US-ASCII letters, digits, and underscore
            if (!identifier.all { it in 'A'..'Z' || it in '0'..'9' || it == '_' }) {
                val invalidBroadcastAudioUriReason =
                    InvalidBroadcastAudioUriReason.InvalidBauElements(
                        "Identifier contains invalid characters (must be uppercase US-ASCII letters, digits, or underscore): $identifier"
                    )
                logErrorAndReturnResult(invalidBroadcastAudioUriReason, result)
                return Result.failure(Exception(invalidBroadcastAudioUriReason.description))
            }

            Pair(identifier, value)
        }

        // The BASS UUID is checked only after every element has passed the format checks, so a
        // format error is reported before a missing or wrong UUID.
        val errorResult = elements.checkForUuid(result).exceptionOrNull()

        return if (errorResult != null) {
            Result.failure(errorResult)
        } else {
            Result.success(elements)
        }
    }

    private fun List<Pair<String, String>>.checkForUuid(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<Unit> {
        // Uppercasing before the comparison means "184f" is accepted as well as "184F".
        val broadcastUuid = getBauElement(BauElement.BROADCAST_UUID)?.uppercase()
        // A missing UUID and a different UUID are reported with separate reasons, MissingBassUuid
        // and InvalidBassUuid.
        return when {
            broadcastUuid == null -> {
                val invalidBroadcastAudioUriReason = InvalidBroadcastAudioUriReason.MissingBassUuid("Missing UUID for BASS")
                logErrorAndReturnResult(invalidBroadcastAudioUriReason, result)
                Result.failure(Exception("Missing UUID for BASS"))
            }

            broadcastUuid != BASS_UUID -> {
                val invalidBroadcastAudioUriReason =
                    InvalidBroadcastAudioUriReason.InvalidBassUuid("Invalid UUID for BASS (expected $BASS_UUID)")
                logErrorAndReturnResult(invalidBroadcastAudioUriReason, result)
                Result.failure(Exception("Invalid UUID for BASS (expected $BASS_UUID)"))
            }

            else -> Result.success(Unit)
        }
    }

    /**
     * The broadcast name is the only single-value element here whose absence is an error. If the
     * element is present, any exception from the BroadcastName constructor becomes a failure.
     */
    fun List<Pair<String, String>>.parseBroadcastName(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<BroadcastName> {
        val broadcastName = getBauElement(BauElement.BROADCAST_NAME)

        return if (broadcastName != null) {
            try {
                // This return inside try leaves the function directly with the built value; the
                // outer if only decides between the decode path and the missing path.
                return Result.success(BroadcastName(broadcastName))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding broadcast name: ${e.message}"
                logErrorAndReturnResult(
                    if (e is InvalidFormatException) {
                        InvalidBroadcastAudioUriReason.InvalidBroadcastName(invalidBroadcastAudioUriReason)
                    } else {
                        InvalidBroadcastAudioUriReason.OutOfRangeBroadcastName(invalidBroadcastAudioUriReason)
                    },
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } else {
            val invalidBroadcastAudioUriReason = InvalidBroadcastAudioUriReason.MissingBroadcastName("Missing broadcast name")
            logErrorAndReturnResult(invalidBroadcastAudioUriReason, result)
            Result.failure(Exception("Missing broadcast name"))
        }
    }

    /**
     * It follows the optional-element pattern shared by the parsers below: an absent element gives
     * success(null), and a present element that the constructor rejects gives a failure plus a
     * callback error.
     */
    fun List<Pair<String, String>>.parseBroadcastCode(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<BroadcastCode?> =
        getBauElement(BauElement.BROADCAST_CODE)?.let { broadcastCode ->
            try {
                return Result.success(BroadcastCode(broadcastCode))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding broadcast code: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidBroadcastCode(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(null) // broadcast code is optional

    /**
     * A BroadcastId constructor exception of any type is reported as InvalidBroadcastId.
     */
    fun List<Pair<String, String>>.parseBroadcastId(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<BroadcastId?> =
        getBauElement(BauElement.BROADCAST_ID)?.let { broadcastId ->
            try {
                return Result.success(BroadcastId(broadcastId))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding broadcast id: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidBroadcastId(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(null) // broadcast id is optional

    /**
     * An address is only built when a type element is also present; a type without an address is
     * ignored and the result is success(null).
     */
    fun List<Pair<String, String>>.parseAdvertiserAddress(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<AdvertiserAddress?> =
        getBauElement(BauElement.ADVERTISER_ADDRESS)?.let { address ->
            getBauElement(BauElement.ADVERTISER_TYPE)?.let { addressType ->
                try {
                    return Result.success(AdvertiserAddress(address, addressType))
                } catch (e: Exception) {
                    val invalidBroadcastAudioUriReason = "Error decoding advertiser address: ${e.message}"
                    logErrorAndReturnResult(
                        InvalidBroadcastAudioUriReason.InvalidAdvertiserAddress(invalidBroadcastAudioUriReason),
                        result
                    )
                    Result.failure(Exception(invalidBroadcastAudioUriReason))
                }
            } ?: run {
                val invalidBroadcastAudioUriReason = InvalidBroadcastAudioUriReason.MissingAdvertiserType(
                    "AdvertiserAddressType is required when AdvertiserAddress is present"
                )
                logErrorAndReturnResult(invalidBroadcastAudioUriReason, result)
                Result.failure(Exception("AdvertiserAddressType is required when AdvertiserAddress is present"))
            }
        } ?: Result.success(null) // advertiser address is optional

    /**
     * When the element is absent this returns ABSENT rather than null, so callers always get an
     * AudioConfigurationQuality.
     */
    fun List<Pair<String, String>>.parseStandardQuality(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<AudioConfigurationQuality> =
        getBauElement(BauElement.STANDARD_QUALITY)?.let { quality ->
            try {
                return Result.success(AudioConfigurationQuality.createFromValue(quality))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding standard quality: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidStandardQuality(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(AudioConfigurationQuality.ABSENT) // standard quality is optional

    /**
     * Same pattern as parseStandardQuality but reads the high-quality element; a decoding error is
     * reported as InvalidHighQuality.
     */
    fun List<Pair<String, String>>.parseHighQuality(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<AudioConfigurationQuality> =
        getBauElement(BauElement.HIGH_QUALITY)?.let { highQuality ->
            try {
                return Result.success(AudioConfigurationQuality.createFromValue(highQuality))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding high quality: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidHighQuality(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(AudioConfigurationQuality.ABSENT) // high quality is optional

    /**
     * Any exception from the VendorSpecific constructor is reported as InvalidVendorMetaData.
     */
    fun List<Pair<String, String>>.parseVendorSpecific(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<VendorSpecific?> =
        getBauElement(BauElement.VENDOR_SPECIFIC)?.let { vendorSpecific ->
            try {
                return Result.success(VendorSpecific(vendorSpecific))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding vendor specific data: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidVendorMetaData(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(null) // vendor specific is optional

    /**
     * The value is passed unchanged to AdvertisingSid, which decides whether it is valid.
     */
    fun List<Pair<String, String>>.parseAdvertisingSid(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<AdvertisingSid?> =
        getBauElement(BauElement.ADVERTISING_SID)?.let { stationarySetId ->
            try {
                return Result.success(AdvertisingSid(stationarySetId))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding advertiser SID: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidAdvertiserSid(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(null) // advertiser SID is optional

    /**
     * When the element is absent this returns the shared unknownPaInterval instance instead of
     * null.
     */
    fun List<Pair<String, String>>.parsePaInterval(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<PaInterval> =
        getBauElement(BauElement.PA_INTERVAL)?.let { interval ->
            try {
                return Result.success(PaInterval(interval))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding PA interval: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidPaInterval(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(unknownPaInterval) // PA interval is optional

    /**
     * When the element is absent this returns defaultNumSubgroups; a present value is validated
     * only by the NumSubgroups constructor.
     */
    fun List<Pair<String, String>>.parseNumSubgroups(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<NumSubgroups> =
        getBauElement(BauElement.NUM_SUBGROUPS)?.let { num ->
            try {
                return Result.success(NumSubgroups(num))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding numSubgroups: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidNumSubgroups(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(defaultNumSubgroups) // NumSubgroups is optional

    /**
     * An absent element yields success(null); any constructor exception is reported as
     * InvalidPublicAnnouncementMetadata.
     */
    fun List<Pair<String, String>>.parsePublicBroadcastAnnouncementMetadata(result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<PublicAnnouncementMetadata?> =
        getBauElement(BauElement.PUBLIC_BROADCAST_ANNOUNCEMENT_METADATA)?.let { publicBroadcastAnnouncementMetaData ->
            try {
                return Result.success(PublicAnnouncementMetadata(publicBroadcastAnnouncementMetaData))
            } catch (e: Exception) {
                val invalidBroadcastAudioUriReason = "Error decoding public broadcast announcement meta data: ${e.message}"
                logErrorAndReturnResult(
                    InvalidBroadcastAudioUriReason.InvalidPublicAnnouncementMetadata(invalidBroadcastAudioUriReason),
                    result
                )
                Result.failure(Exception(invalidBroadcastAudioUriReason))
            }
        } ?: Result.success(null) // public broadcast announcement meta data is optional

    /**
     * numSubgroups sets how many subgroups are built, not the number of entries in the URI.
     * Entries past that count are ignored, and a count of zero or less gives an empty list.
     */
    fun List<Pair<String, String>>.parseSubgroups(numSubgroups: Int, result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit): Result<List<Subgroup>> {
        var bisSyncsOrNull: List<BisSync> = emptyList()
        var bisesOrNull: List<SubgroupNumberOfBises> = emptyList()
        var subgroupMetaDataOrNull: List<SubgroupMetadata> = emptyList()

        // All three lists are built before any subgroup, so one bad value of any of the three
        // kinds fails the whole parse with InvalidSubgroupFormat.
        try {
            // Every matching pair is kept in URI order, so the n-th BIS sync entry belongs to the
            // n-th subgroup.
            bisSyncsOrNull = filter { it.first == BauElement.BIS_SYNC.id }.map { BisSync(it.second) }
            bisesOrNull = filter { it.first == BauElement.SG_NUMBER_OF_BIS_ES.id }.map { SubgroupNumberOfBises(it.second) }
            subgroupMetaDataOrNull = filter { it.first == BauElement.SG_METADATA.id }.map { SubgroupMetadata(it.second) }
        } catch (e: Exception) {
            val invalidBroadcastAudioUriReason = "Error parsing subgroup elements: ${e.message}"
            logErrorAndReturnResult(
                InvalidBroadcastAudioUriReason.InvalidSubgroupFormat(invalidBroadcastAudioUriReason),
                result
            )
            return Result.failure(Exception(invalidBroadcastAudioUriReason))
        }

        // missing BIS sync entries fall back to the default value, the other parts stay null
        val subgroups = mutableListOf<Subgroup>()
        // Each index takes the entry at the same position from each list. For example, with
        // numSubgroups 2, one BIS sync and two metadata entries, subgroup 0 gets that sync and the
        // first metadata, and subgroup 1 gets defaultBisSync and the second metadata; both have
        // null for the number of BISes.
        repeat(numSubgroups) {
            val bisSync = bisSyncsOrNull.getOrNull(it) ?: defaultBisSync
            val bises = bisesOrNull.getOrNull(it)
            val subgroupMetaData = subgroupMetaDataOrNull.getOrNull(it)

            // The index always equals the current list size, so this add appends.
            subgroups.add(it, Subgroup(bisSync, bises, subgroupMetaData))
        }

        return Result.success(subgroups)
    }

    /**
     * Logs the reason's description as public log data, then sends a failure to the callback. It
     * always returns Unit, so each caller builds its own Result.failure afterwards.
     */
    private fun logErrorAndReturnResult(
        invalidBroadcastAudioUriReason: InvalidBroadcastAudioUriReason,
        result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit
    ) {
        PrivacyLoggerImpl.error(TAG, Public(invalidBroadcastAudioUriReason.description))
        result(
            AsyncResult.Failure(
                SMError.InvalidArgument(
                    InvalidArgumentReason.InvalidBroadcastAudioUri(invalidBroadcastAudioUriReason)
                )
            )
        )
    }

    /**
     * Matches identifiers exactly and takes the first match, so any later duplicate of the same
     * element is ignored.
     */
    private fun List<Pair<String, String>>.getBauElement(element: BauElement): String? =
        firstOrNull { it.first == element.id }?.second

}
