/*
 * The screen is either Loading or Content, and both expose content. Loading supplies an empty
 * list, so readers need no type check.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

sealed interface DebugHealthDataPayloadDetailsUIState {
    data object Loading : DebugHealthDataPayloadDetailsUIState {
        override val content = emptyList<String>()
    }

    data class Content(
        override val content: List<String>
    ) : DebugHealthDataPayloadDetailsUIState

    val content: List<String>
}
