/*
 * Lists the ten kinds of slider that can be tracked.
 */
package app.ixsaria.android.utils

enum class SliderTrackerType {
    VOLUME,
    PROGRAM_VOLUME,
    NOISE_REDUCTION,
    SPEECH_FOCUS,
    DYNAMIC,
    FREQUENCY_BASS,
    FREQUENCY_MIDDLE,
    FREQUENCY_TREBLE,
    TINNITUS,
    AMBIENT_BALANCE
}
