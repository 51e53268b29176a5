/*
 * Keeps one replaceable background callback, which notifyBackground runs if one has been set.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

object AppLifecycleManager {
    private var backgroundListener: (() -> Unit)? = null
    fun setBackgroundListener(listener: () -> Unit) {
        backgroundListener = listener
    }

    internal fun notifyBackground() {
        backgroundListener?.invoke()
    }
}
