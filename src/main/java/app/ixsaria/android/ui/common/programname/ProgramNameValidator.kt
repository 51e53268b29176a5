/*
 * Sorts a program name into IsValid or IsNotValid, and IsNotValid carries a reason whose string
 * resource holds the editor warning. isProgramNameValid looks only at the text. A name that is
 * already in use is marked by the caller through getDuplicate, because this code does no lookup.
 */
package app.ixsaria.android.ui.common.programname

import androidx.annotation.StringRes
import app.ixsaria.android.common.R

interface ProgramNameValidator {

  object IsValid : ProgramNameValidator

  data class IsNotValid(val invalidProgramNameReason: InvalidProgramNameReason) : ProgramNameValidator

  /**
   * Gives null for IsValid, so a caller can show the warning only when this is non-null.
   */
  val invalidProgramNameErrorStringResId get() = (this as? IsNotValid)?.invalidProgramNameReason?.errorStringResId

  val isValid get() = this == IsValid

  companion object {

    const val MAX_PROGRAM_NAME_LENGTH = 22

    /**
     * A single shared instance works because IsNotValid is a data class: any
     * IsNotValid(ALREADY_USED) is equal to it anyway.
     */
    private val duplicate = IsNotValid(InvalidProgramNameReason.ALREADY_USED)

    fun isProgramNameValid(programName: String): ProgramNameValidator {
      // The order of checks matters: "" is also blank, so EMPTY must come first. "   " gives
      // WHITESPACE_ONLY. Thirty spaces also give WHITESPACE_ONLY rather than LONG_NAME. A
      // 22-character name passes and a 23-character name gives LONG_NAME, where length counts
      // UTF-16 chars.
      return when {
        programName.isEmpty() -> IsNotValid(InvalidProgramNameReason.EMPTY)
        programName.isBlank() -> IsNotValid(InvalidProgramNameReason.WHITESPACE_ONLY)
        programName.length > MAX_PROGRAM_NAME_LENGTH -> IsNotValid(InvalidProgramNameReason.LONG_NAME)
        else -> IsValid
      }
    }

    fun getDuplicate() = duplicate
  }

  enum class InvalidProgramNameReason(@StringRes val errorStringResId: Int) {
    EMPTY(R.string.renameprogram_editorwarning_namecannotbeempty),
    WHITESPACE_ONLY(R.string.renameprogram_editorwarning_namecontainswhitespaces),
    LONG_NAME(R.string.renameprogram_editorwarning_nameexceedscharlimit),
    ALREADY_USED(R.string.renameprogram_editorwarning_namealreadyexists)
  }
}
