/*
 * Parcelable success subtitles for program operations, kept as data and turned into text only when
 * asString receives a Context, so they can travel through saved state before resources are needed.
 */
package app.ixsaria.android.ui.home.adjustprogram

import android.content.Context
import android.os.Parcelable
import app.ixsaria.android.common.R
import kotlinx.parcelize.Parcelize

sealed interface OperationSuccessfulDescription : Parcelable {

    fun asString(context: Context): String

    @Parcelize
    data class ProgramSlotsRemaining(
        val remainingSlots: RemainingSlots
    ) : OperationSuccessfulDescription {
        /**
         * remaining both picks the plural form and fills the first placeholder, followed by
         * occupied and total; for example remaining 1 selects the singular form in English.
         */
        override fun asString(context: Context): String {
            return context.resources.getQuantityString(
                R.plurals.remotecontrol_program_result_remaining_programs_subtitle_android,
                /* quantity = */ remainingSlots.remaining,
                /* ...formatArgs = */ remainingSlots.remaining,
                remainingSlots.occupied,
                remainingSlots.total
            )
        }
    }

    @Parcelize
    data class ProgramLimitReached(val totalSlots: Int) : OperationSuccessfulDescription {
        /**
         * totalSlots is passed twice, filling both placeholders of the resource with the same
         * number.
         */
        override fun asString(context: Context): String {
            return context.getString(
                R.string.remotecontrol_program_result_max_program_limit_subtitle_android,
                /* ...formatArgs = */ totalSlots,
                totalSlots
            )
        }
    }

    @Parcelize
    data class BaseProgramLimitReached(
        val baseProgramName: String?,
        val perBaseProgramSlots: Int?
    ) : OperationSuccessfulDescription {
        /**
         * perBaseProgramSlots fills two placeholders after the program name.
         */
        override fun asString(context: Context): String {
            return context.getString(
                R.string.remotecontrol_program_result_max_base_limit_subtitle_android,
                /* ...formatArgs = */ baseProgramName,
                perBaseProgramSlots,
                perBaseProgramSlots
            )
        }
    }
}
