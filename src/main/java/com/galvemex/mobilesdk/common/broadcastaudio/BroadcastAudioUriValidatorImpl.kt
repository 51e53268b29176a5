/*
 * Checks a Broadcast Audio URI string and builds a BroadcastAudioUri from it by calling a chain of
 * BauElementParser extension functions one after another. The chain first checks for a non-blank
 * string and the BAU prefix, then splits the string into element parameters that every later
 * element parser reads. Each step receives the caller's result callback, and validate stops at the
 * first step that fails without calling that callback itself. The callback is invoked directly by
 * validate only once, with Success, after every element has parsed.
 */
package com.galvemex.mobilesdk.common.broadcastaudio

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * A stateless singleton, so one shared instance can serve any number of validate calls.
 */
object BroadcastAudioUriValidatorImpl : BroadcastAudioUriValidator {
    private const val TAG = "BroadcastAudioUriValidatorImpl"

    override fun validate(
        uri: String,
        result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit
    ) {
        // the uri may carry the broadcast code, so its content is not logged
        PrivacyLoggerImpl.info(TAG, Public("validate uri"))

        // Each onFailure with a bare return exits validate itself, not just the lambda, so no
        // later step runs after a failed one.
        val nonBlankUriChecked = with(BauElementParser) { uri.checkForNonBlankUri(result) }
        nonBlankUriChecked.onFailure { return }
        val bauPrefixChecked = with(BauElementParser) { uri.checkForBauPrefix(result) }
        bauPrefixChecked.onFailure { return }
        // The parsed parameters are shared by all element parsers below, which is why the blank
        // and prefix checks must pass first.
        val bauElements = with(BauElementParser) { uri.parseBauElements(result) }
        bauElements.onFailure { return }
        val broadCasterParameters = bauElements.getOrThrow()

        // parse the individual elements
        val broadcastName =
            with(BauElementParser) { broadCasterParameters.parseBroadcastName(result) }
        broadcastName.onFailure { return }
        val broadcastCode =
            with(BauElementParser) { broadCasterParameters.parseBroadcastCode(result) }
        broadcastCode.onFailure { return }
        val broadcastId =
            with(BauElementParser) { broadCasterParameters.parseBroadcastId(result) }
        broadcastId.onFailure { return }
        val advertiserAddress =
            with(BauElementParser) { broadCasterParameters.parseAdvertiserAddress(result) }
        advertiserAddress.onFailure { return }
        val standardQuality =
            with(BauElementParser) { broadCasterParameters.parseStandardQuality(result) }
        standardQuality.onFailure { return }
        val highQuality =
            with(BauElementParser) { broadCasterParameters.parseHighQuality(result) }
        highQuality.onFailure { return }
        val vendorSpecific =
            with(BauElementParser) { broadCasterParameters.parseVendorSpecific(result) }
        vendorSpecific.onFailure { return }
        val advertisingSid =
            with(BauElementParser) { broadCasterParameters.parseAdvertisingSid(result) }
        advertisingSid.onFailure { return }
        val paInterval =
            with(BauElementParser) { broadCasterParameters.parsePaInterval(result) }
        paInterval.onFailure { return }
        val numberOfSubgroups =
            with(BauElementParser) { broadCasterParameters.parseNumSubgroups(result) }
        numberOfSubgroups.onFailure { return }
        val publicBroadcastAnnouncementMetadata =
            with(BauElementParser) { broadCasterParameters.parsePublicBroadcastAnnouncementMetadata(result) }
        publicBroadcastAnnouncementMetadata.onFailure { return }

        // every result has been checked for failure before, so getOrThrow does not throw here
        val subgroups = with(BauElementParser) {
            // Subgroups are parsed last because the parser needs the subgroup count from
            // parseNumSubgroups; the constructor call below passes its arguments by position, so
            // their order must follow the BroadcastAudioUri parameter list rather than the order
            // of parsing.
            broadCasterParameters.parseSubgroups(numberOfSubgroups.getOrThrow().value, result)
        }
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
        // Reached only when every step above succeeded, so the callback gets exactly one Success
        // per valid string.
        result.invoke(AsyncResult.Success(broadcastAudioUri))
    }
}
