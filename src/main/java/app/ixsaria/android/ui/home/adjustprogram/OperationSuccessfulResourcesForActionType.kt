/*
 * Maps the outcome of a program save or update to the illustration, title string, in-app review
 * flag and optional subtitle that a success screen reads through the sealed base properties; being
 * Parcelable, a chosen variant can travel in a Bundle.
 */
package app.ixsaria.android.ui.home.adjustprogram

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.ixsaria.android.R

import kotlinx.parcelize.Parcelize

sealed class OperationSuccessfulResourcesForActionType(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    val showInAppReview: Boolean,
    val subtitleText: OperationSuccessfulDescription?
) : Parcelable {
    /**
     * Only this variant takes a caller-supplied subtitle and turns on the in-app review.
     */
    @Parcelize
    data class Save(
        val subtitle: OperationSuccessfulDescription?
    ) : OperationSuccessfulResourcesForActionType(
        iconResId = R.drawable.ic_illustration_phone_star,
        titleResId = app.ixsaria.android.common.R.string.remotecontrol_program_result_save_title,
        showInAppReview = true,
        subtitleText = subtitle
    )

    @Parcelize
    data object Update : OperationSuccessfulResourcesForActionType(
        iconResId = R.drawable.ic_illustration_update_program,
        titleResId = app.ixsaria.android.common.R.string.remotecontrol_program_result_update_title,
        showInAppReview = false,
        subtitleText = null
    )
}
