/*
 * Supplies the resource IDs for the preconditions listed before an update: attention-icon rows
 * whose text depends on whether the device is rechargeable, plus an optional footnote.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.android.R as AppR

class OtaPreconditionChecksStringContainer(private val isRechargeable: Boolean) {

    companion object {
        /**
         * Sets the row count in iconAndTextIds and must not exceed either text list's length, or
         * indexing throws.
         */
        const val NUMBER_OF_PRECONDITIONS = 4
    }

    data class IconTextRow(
        @DrawableRes val iconResId: Int,
        @StringRes val text1ResId: Int,
        val isLastRow: Boolean
    )

    /**
     * Fixed at construction; only non-rechargeable devices get a footnote.
     */
    val footnoteText: Int? =
        when (isRechargeable) {
            true -> null
            false -> R.string.ota_preconditions_rechargable_footnote
        }

    private val preconditionsTextRechargeable: List<Int> =
        listOf(
            R.string.ota_preconditions_row1_title,
            R.string.ota_preconditions_row2_rechargeable_title_android,
            R.string.ota_preconditions_row3_rechargeable_title_android,
            R.string.ota_preconditions_row4_title
        )

    private val preconditionsTextNonRechargeable: List<Int> =
        listOf(
            R.string.ota_preconditions_row1_title,
            R.string.ota_preconditions_row2_title,
            R.string.ota_preconditions_row3_title_android,
            R.string.ota_preconditions_row4_title
        )

    /**
     * Rows are positional, not keyed by PreconditionCheck; with four texts only index 3 is marked
     * last.
     */
    val iconAndTextIds: List<IconTextRow>
        get() = List(NUMBER_OF_PRECONDITIONS) {

        val preconditionsText = when (isRechargeable) {
            true -> preconditionsTextRechargeable
            false -> preconditionsTextNonRechargeable
        }

        IconTextRow(
            AppR.drawable.ic_icon_attention,
            preconditionsText[it],
            it == preconditionsText.size - 1
        )
    }
}
