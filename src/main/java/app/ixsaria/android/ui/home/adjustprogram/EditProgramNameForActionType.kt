/*
 * Chooses the title, subtitle, spinner message and back-button visibility of the program rename
 * screen through three parcelable variants: a new program, a program that replaces another one,
 * and an existing program. The sealed base holds the shared screen fields, and each data class
 * feeds it fixed string resources plus its own ids. Each variant writes only its own constructor
 * parameters to a Parcel, and its CREATOR reads them back in the same order. The base fields are
 * therefore rebuilt by the constructor on read, not stored in the parcel.
 */
package app.ixsaria.android.ui.home.adjustprogram

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.ixsaria.android.common.R

/**
 * The data object determines which EditProgramName screen should be displayed.
 * Depending on what should be done with the actual value of the edited program, different texts or actions must be
 * presented to the user.
 */
sealed class EditProgramNameForActionType private constructor(
    val isBackButtonVisible: Boolean,
    @StringRes val editProgramNameTitleResId: Int,
    @StringRes val editProgramNameSubtitleResId: Int,
    @StringRes val spinnerMessageResId: Int,
    val programId: Int,
    val operationSuccessfulDescription: OperationSuccessfulDescription?,
) : Parcelable {
    /**
     * Edits the name of a newly created program.
     */
    data class EditNewProgramName(
        val editProgramId: Int,
        val description: OperationSuccessfulDescription?,
    ) : EditProgramNameForActionType(
        isBackButtonVisible = false,
        editProgramNameTitleResId = R.string.renameprogram_screen_title,
        editProgramNameSubtitleResId = R.string.remotecontrol_program_subtitle,
        spinnerMessageResId = R.string.remotecontrol_program_progress_renaming_save,
        programId = editProgramId,
        operationSuccessfulDescription = description,
    ) {
        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        override fun describeContents() = 0

        /**
         * Only the constructor parameters are written, since the resource ids and back-button flag
         * are fixed for this variant and come back through the constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(editProgramId)
            // The description may be null, and writeParcelable accepts that, so readParcelable
            // then returns null.
            dest.writeParcelable(description, flags)
        }

        /**
         * The companion is named CREATOR so that it compiles to the static CREATOR field Android
         * looks up when unparcelling this class.
         */
        companion object CREATOR : Parcelable.Creator<EditNewProgramName> {
            override fun createFromParcel(parcel: Parcel): EditNewProgramName {
                // Reads must follow the write order, id first and then description, and this
                // class's class loader is used to resolve the description's type.
                return EditNewProgramName(
                    editProgramId = parcel.readInt(),
                    description = parcel.readParcelable(EditNewProgramName::class.java.classLoader),
                )
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<EditNewProgramName?> = arrayOfNulls(size)
        }
    }

    /**
     * Edits the name of a program that replaces the program with [programToDeleteId].
     */
    data class EditReplacedProgramName(
        val editProgramId: Int,
        val programToDeleteId: Int,
        val description: OperationSuccessfulDescription?,
    ) : EditProgramNameForActionType(
        isBackButtonVisible = true,
        editProgramNameTitleResId = R.string.eadjust_manageprograms_bartitle,
        editProgramNameSubtitleResId = R.string.renameprogram_screen_caption,
        spinnerMessageResId = R.string.remotecontrol_program_progress_renaming_save,
        programId = editProgramId,
        operationSuccessfulDescription = description,
    ) {
        override fun describeContents() = 0

        /**
         * Both ids are Ints, so a read order that differs from this write order would swap them
         * silently instead of failing.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(editProgramId)
            dest.writeInt(programToDeleteId)
            dest.writeParcelable(description, flags)
        }

        companion object CREATOR : Parcelable.Creator<EditReplacedProgramName> {
            override fun createFromParcel(parcel: Parcel): EditReplacedProgramName {
                // Mirrors writeToParcel: editProgramId, then programToDeleteId, then description.
                return EditReplacedProgramName(
                    editProgramId = parcel.readInt(),
                    programToDeleteId = parcel.readInt(),
                    description = parcel.readParcelable(EditReplacedProgramName::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<EditReplacedProgramName?> = arrayOfNulls(size)
        }
    }

    /**
     * Edits the name of an existing program.
     */
    data class EditExistingProgramName(
        val editProgramId: Int,
    ) : EditProgramNameForActionType(
        isBackButtonVisible = true,
        editProgramNameTitleResId = R.string.renameprogram_screen_title,
        editProgramNameSubtitleResId = R.string.renameprogram_screen_caption,
        spinnerMessageResId = R.string.renameprogram_save_progressmessage,
        programId = editProgramId,
        operationSuccessfulDescription = null,
    ) {
        /**
         * This variant's operationSuccessfulDescription is always null, so only the id needs to be
         * parcelled.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(editProgramId)
        }

        companion object CREATOR : Parcelable.Creator<EditExistingProgramName> {
            override fun createFromParcel(parcel: Parcel): EditExistingProgramName {
                // Reads back the single Int written by writeToParcel.
                return EditExistingProgramName(
                    editProgramId = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<EditExistingProgramName?> = arrayOfNulls(size)
        }
    }
}
