/*
 * Builds a fresh snapshot of the device's display and accessibility settings on each call, reading
 * the application context's current configuration and the system accessibility service into one
 * AccessibilityInformation value.
 */
package app.ixsaria.android.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.accessibility.AccessibilityManager
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.data.models.AccessibilityInformation
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Suppress("DEPRECATION")
class AccessibilityInformationProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun getAccessibilityInformation(): AccessibilityInformation {
        val resources = context.resources
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Ratio of the current density to the device's stable density, so 480 dpi against a stable
        // 420 dpi gives about 1.14.
        val densityScale =
            resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEVICE_STABLE.toFloat()

        return AccessibilityInformation(
            resources.configuration.uiMode,
            resources.configuration.fontScale,
            densityScale,
            if (BuildVersionProvider.isSOrAbove()) {
                resources.configuration.fontWeightAdjustment
            } else {
                -1
            },
            accessibilityManager.isEnabled
        )
    }
}
