package app.ixsaria.android.ui.support.debugmenu.healthdataupload

/**
 * Outcome of a save to file. Only Failure carries a reason.
 */
sealed interface SaveToFileResult {
    data object None : SaveToFileResult
    data object Success : SaveToFileResult
    data class Failure(val reason: SaveFailureResult) : SaveToFileResult
}

enum class SaveFailureResult { NoDataToWrite, OutputStreamIsNull, IOError }
