/*
 * Supplies the label text that one tap-control row displays.
 */
package com.galvemex.distancesupport.remotecontrol.views.tapcontrol

interface TapControlDataItem {
    fun title(): String
}
