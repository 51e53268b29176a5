/*
 * Splits a program's display name into at most two lines for a widget. Names no longer than half
 * the maximum name length stay whole. Longer names with a space are grouped by whole words, except
 * two-word names with a long word, which are cut in the middle. Names without a space are cut at a
 * computed character index.
 */
package app.ixsaria.domain.usecases.basicremotecontrol.programname

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.usecases.base.BaseUseCase
import javax.inject.Inject

class GetProgramNameForWidgetUseCase @Inject constructor(
    private val programNameRepository: HiProgramNameRepository
) : BaseUseCase<HiProgram, List<String>> {
    private val maxProgramNameLength = HiProgramNameRepository.MAX_NUMBER_CHARACTERS_OF_PROGRAM_NAME
    private val possibleDelimiter = " "
    private val minLengthToSplit = maxProgramNameLength / 2
    private val acceptableBuffer = 4
    private val maxLines = 2

    override operator fun invoke(params: HiProgram): List<String> {
        val programName = programNameRepository.getProgramName(params)
        return if (programName.length > minLengthToSplit) { // longer text
            // diffWant is how far the name falls short of the maximum. Within acceptableBuffer of
            // it, a name without spaces is cut at half the maximum. Otherwise, including names
            // over the maximum, it is cut at half its own length.
            val diffWant = maxProgramNameLength - programName.length
            val startIndex =
                if (diffWant in 0 until acceptableBuffer)
                    minLengthToSplit
                else programName.length / 2
            if (programName.contains(possibleDelimiter))
                chunkedAndTake(programName)
            else
                substrings(programName, startIndex = startIndex)
        } else {
            listOf(programName)
        }
    }

    /**
     * Both parts are trimmed, so a space that lands at the cut is dropped.
     */
    private fun substrings(text: String, startIndex: Int) = arrayOf(
        text.substring(0, startIndex),
        text.substring(startIndex, text.length)
    ).asList().map { it.trim() }

    /**
     * split text to words, then group into chunks
     *
     * Chunk size is ceil(size / maxLines) so that there are no more than maxLines chunks.
     *
     * If size == 2, and one of them is "large" with length >= minLengthToSplit,
     * divide in half instead.
     */
    private fun chunkedAndTake(text: String): List<String> {
        val chunkedByWords: List<String> = text.split(possibleDelimiter)
        val size = chunkedByWords.size
        if (size == 2) {
            if (chunkedByWords.any { it.length >= minLengthToSplit })
                // This cut can fall inside a word.
                return substrings(text, startIndex = text.length / 2) // split at half
        }
        // Ceiling of size / maxLines: five words give divisor 3, so the lines hold three and two
        // words. Consecutive spaces add empty words that count toward size.
        val divisor = if (size % maxLines != 0) size / maxLines + 1 else size / maxLines
        return chunkedByWords.chunked(divisor)
            .map { it.joinToString(possibleDelimiter) }
            .take(maxLines)
    }
}
