/*
 * Keyboard Done action that clears the current field's focus; the last offset row uses it to end
 * editing.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager


class ClearFocusOnDoneAction(private val focusManager: FocusManager) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
