/*
 * Returns the user's font scale from the current resource configuration.
 */
package app.ixsaria.ui.common.utils

import android.content.res.Resources

object FontScaleProvider {
    fun getFontScale(resources: Resources): Float = resources.configuration.fontScale
}
