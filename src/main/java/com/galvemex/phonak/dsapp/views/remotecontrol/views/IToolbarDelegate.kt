/*
 * Toolbar operations an implementer supplies: title by resource id, a nullable subtitle string,
 * the left button's callback, reset, icon and enabled state, and enabling of the menu.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views

interface IToolbarDelegate {
    fun setTitle(titleId: Int)
    fun setSubtitle(subTitleId: String?)
    fun setLeftButtonCallback(callback: () -> Unit)
    fun resetLeftButton()
    fun setLeftButtonIcon(res: Int)
    fun setMenuEnabled(menuEnabled: Boolean)
    fun setLeftButtonEnabled(leftButtonEnabled: Boolean)
}
