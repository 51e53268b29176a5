/*
 * Callback told whether the check box was ticked when the popup closed.
 */
package com.galvemex.phonak.dsapp.commonui.dialog

fun interface CheckBoxPopupListener {
    fun onCheckBoxPopupClose(checkBoxChecked: Boolean)
}
