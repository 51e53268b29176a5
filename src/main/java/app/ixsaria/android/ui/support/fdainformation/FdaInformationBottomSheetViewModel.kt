/*
 * Holds the bottom sheet's events for an observer to collect. Link taps post their URL to
 * openUrlLE, and closeClickedLE is exposed for close clicks.
 */
package app.ixsaria.android.ui.support.fdainformation

import androidx.lifecycle.ViewModel
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FdaInformationBottomSheetViewModel @Inject constructor() : ViewModel() {

    val openUrlLE = LiveEvent<String>()
    val closeClickedLE = ClickLiveEvent()

    /**
     * Pass this as the sheet's externalLinkHandler. Each tap sets the URL as the event's value.
     */
    val onExternalLinkClick: (linkUrl: String) -> Unit = { linkUrl ->
        openUrlLE.value = linkUrl
    }
}
