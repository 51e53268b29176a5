/*
 * Wraps a callback as a function object; invoking it just calls that callback.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

private class CloseButtonClick(private val onCloseButtonClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onCloseButtonClick()
    }
}
