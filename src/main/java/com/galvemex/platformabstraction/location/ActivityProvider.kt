package com.galvemex.platformabstraction.location

import android.app.Activity

/**
 * Supplies the activity that hosts the location settings dialog.
 */
fun interface ActivityProvider {
    fun getCurrentActivity(): Activity?
}
