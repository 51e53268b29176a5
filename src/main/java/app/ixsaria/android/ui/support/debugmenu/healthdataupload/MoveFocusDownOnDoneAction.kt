/*
 * Keyboard Done action moving focus downward; every offset row except the last uses it to pass
 * editing to the next field.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager


class MoveFocusDownOnDoneAction(private val focusManager: FocusManager) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
