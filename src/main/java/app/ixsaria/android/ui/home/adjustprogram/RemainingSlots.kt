/*
 * Parcelable slot counts, with no checks tying the three together.
 */
package app.ixsaria.android.ui.home.adjustprogram

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RemainingSlots(
    val remaining: Int,
    val occupied: Int,
    val total: Int
) : Parcelable
