/*
 * Models a button as hidden, or visible with an enabled flag.
 */
package app.ixsaria.android.compose.model

sealed class ButtonState {
    object Hidden : ButtonState()
    data class Visible(val isButtonEnabled: Boolean) : ButtonState()
}
