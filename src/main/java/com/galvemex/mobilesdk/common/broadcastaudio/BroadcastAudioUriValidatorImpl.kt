package com.galvemex.mobilesdk.common.broadcastaudio

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * A stateless singleton: all state lives in locals of one validate call, so calls do not share
 * data.
 */
object BroadcastAudioUriValidatorImpl : BroadcastAudioUriValidator {
    private const val TAG = "BroadcastAudioUriValidatorImpl"

    override fun validate(
        uri: String,
        result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit
    ) {
        // the uri may carry the broadcast code, so its content is not logged
        PrivacyLoggerImpl.info(TAG, Public("validate uri"))

        // The checks run in order, cheapest first; each later step assumes the earlier one passed,
        // and the first failure ends validation.
        val nonBlankUriChecked = BauElementParser.checkForNonBlankUri(uri, result)
        // The failure branch never calls result here, so this method calls result itself only
        // once, on success.
        nonBlankUriChecked.onFailure { return }
        val bauPrefixChecked = BauElementParser.checkForBauPrefix(uri, result)
        bauPrefixChecked.onFailure { return }
        val bauElements = BauElementParser.parseBauElements(uri, result)
        bauElements.onFailure { return }
        // The failure case has already returned, so getOrThrow cannot throw.
        val broadCasterParameters = bauElements.getOrThrow()

        // parse the individual elements
        val broadcastName =
            BauElementParser.parseBroadcastName(broadCasterParameters, result)
        broadcastName.onFailure { return }
        val broadcastCode =
            BauElementParser.parseBroadcastCode(broadCasterParameters, result)
        broadcastCode.onFailure { return }
        val broadcastId =
            BauElementParser.parseBroadcastId(broadCasterParameters, result)
        broadcastId.onFailure { return }
        val advertiserAddress =
            BauElementParser.parseAdvertiserAddress(broadCasterParameters, result)
        advertiserAddress.onFailure { return }
        val standardQuality =
            BauElementParser.parseStandardQuality(broadCasterParameters, result)
        standardQuality.onFailure { return }
        val highQuality =
            BauElementParser.parseHighQuality(broadCasterParameters, result)
        highQuality.onFailure { return }
        val vendorSpecific =
            BauElementParser.parseVendorSpecific(broadCasterParameters, result)
        vendorSpecific.onFailure { return }
        val advertisingSid =
            BauElementParser.parseAdvertisingSid(broadCasterParameters, result)
        advertisingSid.onFailure { return }
        val paInterval =
            BauElementParser.parsePaInterval(broadCasterParameters, result)
        paInterval.onFailure { return }
        val numberOfSubgroups =
            BauElementParser.parseNumSubgroups(broadCasterParameters, result)
        // The subgroup count must be parsed first, because its value is passed to parseSubgroups
        // below.
        numberOfSubgroups.onFailure { return }
        val publicBroadcastAnnouncementMetadata =
            BauElementParser.parsePublicBroadcastAnnouncementMetadata(
                broadCasterParameters,
                result
            )
        publicBroadcastAnnouncementMetadata.onFailure { return }

        // every result has been checked for failure before, so getOrThrow does not throw here
        val subgroups = BauElementParser.parseSubgroups(
            broadCasterParameters,
            numberOfSubgroups.getOrThrow().value,
            result
        )
        // Subgroups are parsed last, and only if all other elements parsed.
        subgroups.onFailure { return }

        // create and return the validated broadcast audio uri
        val broadcastAudioUri = BroadcastAudioUri(
            broadcastName.getOrThrow(),
            broadcastCode.getOrThrow(),
            broadcastId.getOrThrow(),
            advertiserAddress.getOrThrow(),
            standardQuality.getOrThrow(),
            highQuality.getOrThrow(),
            vendorSpecific.getOrThrow(),
            advertisingSid.getOrThrow(),
            paInterval.getOrThrow(),
            numberOfSubgroups.getOrThrow(),
            subgroups.getOrThrow(),
            publicBroadcastAnnouncementMetadata.getOrThrow()
        )
        // This is the only place this method calls result itself.
        result.invoke(AsyncResult.Success(broadcastAudioUri))
    }
}
