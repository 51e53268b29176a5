/*
 * A change key that is not tied to one view model. Its single entry is LAST_ERROR.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

enum class CommonAVMProperty : AVMProperty {
    LAST_ERROR
}
