/*
 * Turns a map of precondition-check outcomes into the resource IDs a results screen shows: a
 * headline string and one icon-and-text row per check. The rechargeable flag picks between two
 * parallel text tables, and each row looks its check up in the table for its outcome. Both
 * properties are recomputed from the constructor's map on every read.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.android.R as AppR
import app.ixsaria.android.ui.R as DesignR

/**
 * A check missing from results counts as not passed for the headline and gives no row, so the
 * default empty map yields the failure title and all-null rows.
 */
class OtaPreconditionCheckResultsStringContainer(
    private val isRechargeable: Boolean,
    private val results: Map<PreconditionCheck, Boolean> = emptyMap()
) {

    /**
     * Success rows carry only a title; the two success tables differ only in the HI_BATTERY_OK
     * entry.
     */
    private val successfulResultTextRechargeable: Map<PreconditionCheck, Int> =
        mapOf(
            Pair(PreconditionCheck.HI_CONNECTED, R.string.ota_preconditions_results_successful_row1_title),
            Pair(PreconditionCheck.HI_BATTERY_OK, R.string.ota_preconditions_results_successful_row3_rechargeable_title_android),
            Pair(PreconditionCheck.MOBILE_BATTERY_OK, R.string.ota_preconditions_results_successful_row4_title_android)
        )

    private val successfulResultTextNonRechargeable: Map<PreconditionCheck, Int> =
        mapOf(
            Pair(PreconditionCheck.HI_CONNECTED, R.string.ota_preconditions_results_successful_row1_title),
            Pair(PreconditionCheck.HI_BATTERY_OK, R.string.ota_preconditions_results_successful_row2_title),
            Pair(PreconditionCheck.MOBILE_BATTERY_OK, R.string.ota_preconditions_results_successful_row4_title_android)
        )

    /**
     * Failure entries pair a title with a subtitle; the two failure tables differ only in
     * HI_BATTERY_OK.
     */
    private val failedResultTextRechargeable: Map<PreconditionCheck, Pair<Int, Int?>> =
        mapOf(
            Pair(PreconditionCheck.HI_CONNECTED, Pair(R.string.ota_preconditions_results_failed_row1_rechargeable_title, R.string.ota_preconditions_results_failed_row1_rechargeable_subtitle)),
            Pair(PreconditionCheck.HI_BATTERY_OK, Pair(R.string.ota_preconditions_results_failed_row3_rechargeable_title, R.string.ota_preconditions_results_failed_row3_rechargeable_subtitle_android)),
            Pair(PreconditionCheck.MOBILE_BATTERY_OK, Pair(R.string.ota_preconditions_results_failed_row4_title, R.string.ota_preconditions_results_failed_row4_subtitle_android))
        )

    private val failedResultTextNonRechargeable: Map<PreconditionCheck, Pair<Int, Int?>> =
        mapOf(
            Pair(PreconditionCheck.HI_CONNECTED, Pair(R.string.ota_preconditions_results_failed_row1_rechargeable_title, R.string.ota_preconditions_results_failed_row1_rechargeable_subtitle)),
            Pair(PreconditionCheck.HI_BATTERY_OK, Pair(R.string.ota_preconditions_results_failed_row2_nonrechargeable_title, R.string.ota_preconditions_results_failed_row2_nonrechargeable_subtitle)),
            Pair(PreconditionCheck.MOBILE_BATTERY_OK, Pair(R.string.ota_preconditions_results_failed_row4_title, R.string.ota_preconditions_results_failed_row4_subtitle_android))
        )

    /**
     * Used for both outcomes: text2ResId is null on success rows, and text1ResId is null when the
     * chosen table lacks the check.
     */
    data class IconTextRow(
        @DrawableRes val iconResId: Int,
        @StringRes val text1ResId: Int?,
        @StringRes val text2ResId: Int?,
        val isLastRow: Boolean
    )

    val areAllPreconditionChecksSuccessful: Boolean
        get() {
            // Walks every enum entry rather than the map, so a missing check fails like an
            // explicit false; e.g. {HI_CONNECTED=true, HI_BATTERY_OK=true} alone returns false.
            for (check in PreconditionCheck.entries) {
                if (results[check] != true) {
                    return false
                }
            }
            return true
        }

    /**
     * Any failed or missing check selects the several-failed title, even if only one is not true.
     */
    val titleText: Int
        get() = if (areAllPreconditionChecksSuccessful) R.string.ota_preconditions_results_success_title else R.string.ota_preconditions_results_several_failed_title

    // Checks without a result yield a null row
    val iconAndTextIds: List<IconTextRow?>
        get() = PreconditionCheck.entries.map {
                // One slot per enum entry, in declaration order. Example, rechargeable with
                // {HI_CONNECTED=true, HI_BATTERY_OK=false}: a checkmark row with the row1 title, a
                // disconnected row with the row3 rechargeable title and subtitle, then null for
                // MOBILE_BATTERY_OK.
                when (results[it]) {
                    true -> when (isRechargeable) {
                        // isLastRow is tied to MOBILE_BATTERY_OK itself, not to its position in
                        // the list.
                        true -> IconTextRow(DesignR.drawable.ic_icon_checkmark_filled, successfulResultTextRechargeable[it], null, it == PreconditionCheck.MOBILE_BATTERY_OK)
                        false -> IconTextRow(DesignR.drawable.ic_icon_checkmark_filled, successfulResultTextNonRechargeable[it], null, it == PreconditionCheck.MOBILE_BATTERY_OK)
                    }

                    false -> when (isRechargeable) {
                        true -> IconTextRow(AppR.drawable.ic_icon_disconnected, failedResultTextRechargeable[it]?.first, failedResultTextRechargeable[it]?.second, it == PreconditionCheck.MOBILE_BATTERY_OK)
                        false -> IconTextRow(AppR.drawable.ic_icon_disconnected, failedResultTextNonRechargeable[it]?.first, failedResultTextNonRechargeable[it]?.second, it == PreconditionCheck.MOBILE_BATTERY_OK)
                    }

                    null -> { null }
                }
            }
}
