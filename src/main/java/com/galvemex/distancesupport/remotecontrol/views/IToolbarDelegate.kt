/*
 * Toolbar contract: an info icon plus title, subtitle, menu and back setters.
 */
package com.galvemex.distancesupport.remotecontrol.views

import android.widget.ImageView

interface IToolbarDelegate {
    val infoIcon: ImageView
    fun setTitle(titleId: Int)
    fun setSubtitle(subTitleId: String?)
    fun setMenuEnabled(isMenuEnabled: Boolean)
    fun setBackEnabled(isBackEnabled: Boolean)
}
