/*
 * Names the kind of program save that is underway and the string resource its progress spinner
 * shows; SaveAsNew and Replace share one message, Update uses the rename progress message, and
 * only Replace carries a program id.
 */
package app.ixsaria.android.ui.home.adjustprogram

import android.os.Parcelable
import androidx.annotation.StringRes

import app.ixsaria.android.common.R

import kotlinx.parcelize.Parcelize

sealed class SaveProgramContentActionType(@StringRes val spinnerMessageResId: Int) : Parcelable {
    @Parcelize
    data object SaveAsNew : SaveProgramContentActionType(spinnerMessageResId = R.string.remotecontrol_program_progress_save)

    @Parcelize
    data class Replace(val programToDeleteId: Int) : SaveProgramContentActionType(spinnerMessageResId = R.string.remotecontrol_program_progress_save)

    @Parcelize
    data object Update : SaveProgramContentActionType(spinnerMessageResId = R.string.renameprogram_save_progressmessage)
}
