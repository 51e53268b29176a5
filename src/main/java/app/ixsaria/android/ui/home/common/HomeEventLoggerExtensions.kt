/*
 * Sends one analytics event for a slider change, picking the logger call from the slider type. It
 * works out the direction and size of the change once, then passes them to the type-specific
 * sender together with the program name. Only the volume slider also reports a side.
 */
package app.ixsaria.android.ui.home.common

import app.ixsaria.android.utils.SliderTrackerType
import app.ixsaria.android.utils.SliderTrackerType.*
import app.ixsaria.data.extensions.sendSliderTrackerAmbientBalanceEvent
import app.ixsaria.data.extensions.sendSliderTrackerDynamicEvent
import app.ixsaria.data.extensions.sendSliderTrackerFrequencyBassEvent
import app.ixsaria.data.extensions.sendSliderTrackerFrequencyMiddleEvent
import app.ixsaria.data.extensions.sendSliderTrackerFrequencyTrebleEvent
import app.ixsaria.data.extensions.sendSliderTrackerNoiseReductionEvent
import app.ixsaria.data.extensions.sendSliderTrackerProgramVolumeEvent
import app.ixsaria.data.extensions.sendSliderTrackerSpeechFocusEvent
import app.ixsaria.data.extensions.sendSliderTrackerTinnitusBalanceEvent
import app.ixsaria.data.extensions.sendSliderTrackerVolumeEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiSide
import kotlin.math.abs

fun EventLogger.sendSliderTrackerEvent(
    type: SliderTrackerType,
    programName: String,
    oldValue: Double,
    newValue: Double,
    side: HiSide? = null,
) {
    // Equal values count as turned up. For example, old 3.0 and new 3.0 give turnedUp true and a
    // delta of "0.0".
    val turnedUp = newValue >= oldValue
    // The delta is the absolute difference as text, so its sign is lost and direction is carried
    // only by turnedUp. For example, old 5.0 and new 2.5 give "2.5" with turnedUp false.
    val deltaValue = abs(oldValue - newValue).toString()

    when (type) {
        VOLUME -> {
            // A null side becomes an empty string. Otherwise it is the side's toString in lower
            // case.
            val sideName = side?.toString()?.lowercase() ?: ""
            sendSliderTrackerVolumeEvent(programName, turnedUp, deltaValue, sideName)
        }

        PROGRAM_VOLUME -> sendSliderTrackerProgramVolumeEvent(programName, turnedUp, deltaValue)
        NOISE_REDUCTION -> sendSliderTrackerNoiseReductionEvent(programName, turnedUp, deltaValue)
        SPEECH_FOCUS -> sendSliderTrackerSpeechFocusEvent(programName, turnedUp, deltaValue)
        DYNAMIC -> sendSliderTrackerDynamicEvent(programName, turnedUp, deltaValue)
        FREQUENCY_BASS -> sendSliderTrackerFrequencyBassEvent(programName, turnedUp, deltaValue)
        FREQUENCY_MIDDLE -> sendSliderTrackerFrequencyMiddleEvent(programName, turnedUp, deltaValue)
        FREQUENCY_TREBLE -> sendSliderTrackerFrequencyTrebleEvent(programName, turnedUp, deltaValue)
        TINNITUS -> sendSliderTrackerTinnitusBalanceEvent(programName, turnedUp, deltaValue)
        AMBIENT_BALANCE -> sendSliderTrackerAmbientBalanceEvent(programName, turnedUp, deltaValue)
    }
}
