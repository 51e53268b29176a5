package com.galvemex.mobilesdk.common.broadcastaudio

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * This class provides a method to verify a [uri] and parse its elements into a [BroadcastAudioUri]
 * data class object passed to the [result] closure.
 *
 * MobileSDK implements BAU according to the Bluetooth Audio Sharing (BAS) compatible BAU format.
 */
interface BroadcastAudioUriValidator {
    /**
     * The 'uri' String is validated and parsed. If any element fails to parse then the parsing
     * aborts. All parsed elements are added to a [BroadcastAudioUri] object.
     *
     * @param uri the BAU string to parse
     * @param result the closure that either will return the [BroadcastAudioUri] object or
     *               will contain a specified [SMError]
     */
    fun validate(uri: String, result: (AsyncResult<BroadcastAudioUri, SMError>) -> Unit)
}
