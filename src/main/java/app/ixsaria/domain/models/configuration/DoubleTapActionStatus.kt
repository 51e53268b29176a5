/*
 * The action chosen for a double tap: none, streaming pause/resume, or voice assistant.
 */
package app.ixsaria.domain.models.configuration

enum class DoubleTapActionStatus {
    NONE, STREAMING_PAUSE_RESUME, VOICE_ASSISTANT
}
