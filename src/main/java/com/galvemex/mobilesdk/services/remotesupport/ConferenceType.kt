/*
 * Names the two conference kinds that ConferenceState.Started carries as its type.
 */
package com.galvemex.mobilesdk.services.remotesupport

enum class ConferenceType {
    DATA_ONLY,
    AUDIO_VIDEO
}
