/*
 * Models a program by type, optional streaming source and base type; addDetails must run before
 * privateLabel is read, since it sets that lateinit label and links either a base or a frozen
 * program.
 */
package app.ixsaria.domain.models

import java.io.Serializable

data class HiProgram(
    val id: Int,
    val customName: String?,
    val programType: HiProgramType,
    val streamingSourceType: HiStreamingSourceType?,
    val baseProgramType: HiProgramType.Fitted?,
    val canBeDeleted: Boolean = false
) : Serializable {

    val isBaseProgram = baseProgramType == null

    var baseProgram: HiProgram? = null
        internal set

    var frozenProgramType: HiProgramType.Fitted? = null
        set(value) {
            // A value set on a non-automatic program is dropped, so only AUTO programs ever hold a
            // frozen type.
            field = if (!isAutomatic) null else value
        }

    var frozenProgram: HiProgram? = null
        internal set

    lateinit var privateLabel: HiPrivateLabel
        internal set

    val isAutomatic: Boolean get() = programType == HiProgramType.Fitted.AUTO

    fun addDetails(baseProgram: HiProgram?, privateLabel: HiPrivateLabel): HiProgram {
        // A program passed in whose type matches frozenProgramType is stored as frozenProgram
        // instead of baseProgram; when both are null, frozenProgram is set to null.
        if (this.frozenProgramType == baseProgram?.programType) {
            this.frozenProgram = baseProgram
        } else {
            this.baseProgram = baseProgram
        }
        this.privateLabel = privateLabel
        this.baseProgram?.privateLabel = privateLabel
        this.frozenProgram?.privateLabel = privateLabel
        return this
    }

    companion object {
        fun nonSelectableHiBaseProgram(programType: HiProgramType.Fitted) =
            HiProgram(-1, null, programType, null, null)
    }
}
