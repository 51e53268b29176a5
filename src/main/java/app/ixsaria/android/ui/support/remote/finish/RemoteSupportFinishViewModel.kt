/*
 * Holds the finish screen's two click events. Done fires its event at once, while rate first logs
 * a feedback selection event and then posts its own event.
 */
package app.ixsaria.android.ui.support.remote.finish

import androidx.lifecycle.ViewModel

import app.ixsaria.data.extensions.sendSelectRemoteSupportFeedbackEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.utils.ClickLiveEvent

import javax.inject.Inject

class RemoteSupportFinishViewModel @Inject constructor(
    private val eventLogger: EventLogger
) : ViewModel() {

    val doneClickedLE = ClickLiveEvent()
    val rateClickedLE = ClickLiveEvent()

    fun doneClicked() {
        doneClickedLE.fireEvent()
    }

    fun rateClicked() {
        // The feedback event is logged before the click event goes out, on every rate click.
        eventLogger.sendSelectRemoteSupportFeedbackEvent()
        rateClickedLE.postFireEvent()
    }
}
