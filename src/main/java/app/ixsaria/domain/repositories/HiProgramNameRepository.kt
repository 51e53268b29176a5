/*
 * Builds program display names. getProgramName accepts null and still returns a String, and a
 * suggestion is a String paired with a Long.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiProgram

interface HiProgramNameRepository {
    fun getProgramName(hiProgram: HiProgram?): String
    fun getProgramNameDefaultSuggestion(hiProgram: HiProgram): Pair<String, Long>
    fun updateSuggestedName(
        suggestion: Pair<String, Long>,
        existingPrograms: List<HiProgram>,
    ): String

    fun suggestionToProgramName(suggestion: Pair<String, Long>): String

    fun getBaseProgramName(hiProgram: HiProgram): String

    companion object {
        /**
         * Long, to match the second half of the suggestion pair.
         */
        const val DEFAULT_NUMBER_AT_THE_END_OF_PROGRAM_NAME = 1L
        const val EMPTY_PROGRAM_NAME = ""
        /**
         * Upper bound, in characters, for a program name.
         */
        const val MAX_NUMBER_CHARACTERS_OF_PROGRAM_NAME = 22
    }
}
