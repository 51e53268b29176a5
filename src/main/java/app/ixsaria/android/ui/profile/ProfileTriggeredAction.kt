/*
 * Pairs a profile action type with its callback and a mutable connectivity flag.
 */
package app.ixsaria.android.ui.profile

import app.ixsaria.android.compose.ui.profile.ProfileScreenActions

data class ProfileTriggeredAction(val actionType: ProfileScreenActions, val action: () -> Unit) {
    /**
     * Declared outside the constructor, so equals and copy ignore it, and copies start at true.
     */
    var hasInternetConnection: Boolean = true
}
