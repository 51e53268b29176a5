/*
 * Exposes the close and resting-heart-rate click events that the heart-rate info bottom sheet
 * observes.
 */
package app.ixsaria.health.heartrate

import androidx.lifecycle.ViewModel

import app.ixsaria.ui.common.utils.ClickLiveEvent

class HeartRateDetailsInfoViewModel : ViewModel() {

    val closeClickedLE = ClickLiveEvent()
    val restingHeartRateClickedLE = ClickLiveEvent()
}
