/*
 * Resolves a theme color attribute and replaces its alpha with the given fraction; for example,
 * 0.5 becomes alpha 127.
 */
package app.ixsaria.ui.common.utils

import android.content.Context
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors

object ThemeUtils {

    @JvmStatic
    @JvmOverloads
    fun getColor(
        context: Context,
        attribute: Int,
        alpha: Float = 1f,
    ): Int =
        ColorUtils.setAlphaComponent(
            MaterialColors.getColor(context, attribute, "Color not found"),
            (alpha * 255).toInt(),
        )
}
