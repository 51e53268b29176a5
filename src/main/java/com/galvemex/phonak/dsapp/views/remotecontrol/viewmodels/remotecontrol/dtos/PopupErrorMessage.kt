/*
 * Holds resource ids for a popup's title, message and button, and an outdated-app flag that
 * defaults to false.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos

data class PopupErrorMessage(var titleId: Int, var messageId: Int, var buttonTextId: Int, var outdatedApp: Boolean = false) {
    companion object {
        const val INVALID_ID = -999
    }
}
