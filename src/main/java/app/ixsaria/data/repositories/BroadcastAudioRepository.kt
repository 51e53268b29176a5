/*
 * Turns a broadcast audio URI string into a domain BroadcastInfo. It runs the SDK's callback-based
 * validator and suspends until the validator reports back.
 */
package app.ixsaria.data.repositories

import app.ixsaria.domain.models.broadcast.AdvertiserType
import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.domain.repositories.BroadcastAudioParserRepository
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.broadcastaudio.BroadcastAudioUri
import com.galvemex.mobilesdk.common.broadcastaudio.BroadcastAudioUriValidatorImpl
import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertiserAddressType
import com.galvemex.mobilesdk.services.common.AsyncResult
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BroadcastAudioRepository @Inject constructor(
) : BroadcastAudioParserRepository {
    override suspend fun parseBroadcastInfo(data: String): BroadcastInfo? {
        // suspendCoroutine turns the callback into a suspend call. The callback must resume only
        // once, because a second resume throws IllegalStateException.
        return suspendCoroutine<AsyncResult<BroadcastAudioUri, SMError>> { continuation ->
            BroadcastAudioUriValidatorImpl.validate(data) { result ->
                continuation.resume(result)
            }
        }.let { ok ->
            if (ok is AsyncResult.Success) {
                // This local shadows the string parameter; from here on, data is the parsed URI.
                val data = ok.result
                // A missing code or id becomes an empty string. The last two arguments are always
                // 0 and true.
                BroadcastInfo(
                    data.broadcastCode?.value.orEmpty(),
                    data.broadcastId?.encodedValue.orEmpty(),
                    data.broadcastName.value,
                    when (data.advertiserAddress?.type) {
                        AdvertiserAddressType.PUBLIC -> AdvertiserType.PUBLIC
                        // An absent advertiser address is treated as RANDOM, the same as an
                        // explicit random one.
                        AdvertiserAddressType.RANDOM, null -> AdvertiserType.RANDOM
                    },
                    data.advertiserAddress?.encodedValue ?: "",
                    0,
                    true
                )
            } else {
              // Any result other than Success gives null instead of throwing.
              null
            }
        }
    }
}
