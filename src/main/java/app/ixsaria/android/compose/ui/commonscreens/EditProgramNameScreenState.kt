/*
 * Holds the save and error flags, optional error text resource and callbacks; defaults mean no
 * error and no-op callbacks.
 */
package app.ixsaria.android.compose.ui.commonscreens

data class EditProgramNameScreenState(
    val isSaveEnabled: Boolean = true,
    val hasError: Boolean = false,
    val errorTextResId: Int? = null,
    val onProgramNameChange: (String) -> Unit = {},
    val onSaveClicked: () -> Unit = {}
)
