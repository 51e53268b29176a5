/*
 * Holds four ClickLiveEvent fields for the create-account screen, kept in a ViewModel so they
 * outlive configuration changes.
 */
package app.ixsaria.android.ui.account

import androidx.lifecycle.ViewModel
import app.ixsaria.ui.common.utils.ClickLiveEvent

class CreateAccountViewModel : ViewModel() {
    val registerClickLE = ClickLiveEvent()
    val loginClickLE = ClickLiveEvent()
    val doLoginLE = ClickLiveEvent()
    val doRegistrationLE = ClickLiveEvent()
}
