package app.ixsaria.android.compose.common.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Sealed, so a when over toolbar buttons is exhaustive without an else branch.
 */
sealed interface ToolbarButton {

    /**
     * Button with image content.
     * Please remember to set also contentDescription properly to make view accessible.
     */
    data class Drawable(@DrawableRes val id: Int, @StringRes val contentDescription: Int? = null) : ToolbarButton

    /**
     * Button with text content.
     */
    data class Text(@StringRes val text: Int) : ToolbarButton
}
