/*
 * Change key raised when the ambient balance display item is replaced.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

enum class ABAVMProperty : AVMProperty {
    AMBIENT_BALANCE_DI
}
