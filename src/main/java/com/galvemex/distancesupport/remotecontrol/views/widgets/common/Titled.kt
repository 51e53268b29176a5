/*
 * Contract for anything whose title text can be set.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

interface Titled {
    fun setTitle(title: String)
}
