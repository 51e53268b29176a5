/*
 * Property key that the tinnitus noiser view model passes to NotifyIfValueChanged.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

internal enum class TNAVMProperty : AVMProperty {
    TINNITUS_NOISER_DI
}
