/*
 * Whether a Remote Support conference carries data only or audio and video.
 */
package app.ixsaria.domain.models.remotesupport

enum class RemoteSupportConferenceType {
    DATA_ONLY,
    AUDIO_VIDEO
}
