/*
 * Exposes the selected page's resource ids and a close-click event that the sheet observes in
 * order to navigate back.
 */
package app.ixsaria.android.ui.privacynotice

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject

class LocalWebPageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val closeClickedLE = ClickLiveEvent()
    /**
     * Throws during construction if the argument is missing or null. Each property parses the
     * handle on its own.
     */
    val localResourceId =
        LocalWebPageBottomSheetArgs.fromSavedStateHandle(savedStateHandle).localResource.rawResId
    val localResourceName =
        LocalWebPageBottomSheetArgs.fromSavedStateHandle(savedStateHandle).localResource.stringResId
}
