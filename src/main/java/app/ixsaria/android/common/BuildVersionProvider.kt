/*
 * Compares the running device's SDK level against fixed Android release codes, so callers can
 * branch on the platform version through one object.
 */
package app.ixsaria.android.common

import android.os.Build

/**
 * Answers whether the device runs at least (or at most) a given Android release.
 */
object BuildVersionProvider {
    fun isPOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    /**
     * The "Below" checks include the named release itself, as the "Above" checks do.
     */
    fun isPOrBelow(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
    fun isQOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    fun isROrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    fun isROrBelow(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
    fun isSOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    fun isTOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    fun isUOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}
