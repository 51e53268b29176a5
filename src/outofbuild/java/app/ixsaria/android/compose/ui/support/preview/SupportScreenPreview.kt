/*
 * Three preview composables each wrap SupportScreen in AppTheme with fixed arguments, so the
 * screen draws without a navigation host or real handlers. Nothing is shared between them, and
 * every call builds its own theme and screen.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/**
 * The support previews use the smoked surface. Dialog state is None and the four option callbacks
 * are no-ops, so taps change nothing.
 */
@MultiplePreview
@Composable
fun PreviewSupportScreenWithName() {
    // The smoked surface sets these previews apart from the other support previews, which use the
    // default surface.
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // onNavAction is a no-op too, so no navigation event leaves the preview.
        SupportScreen(
            dialogState = DialogState.None,
            onNavAction = {},
            onSendLogFileOption = {},
            onRemoteSupportOption = {},
            onEducationMaterialOption = {},
            onStartGuideOption = {},
        )
    }
}

/**
 * Arguments match the preview above; only the function name differs.
 */
@MultiplePreview
@Composable
fun PreviewSupportScreenWithDebugAndRequiresNewOsVersion() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        SupportScreen(
            dialogState = DialogState.None,
            onNavAction = {},
            onSendLogFileOption = {},
            onRemoteSupportOption = {},
            onEducationMaterialOption = {},
            onStartGuideOption = {},
        )
    }
}

/**
 * The theme and arguments are the same as in both previews above, so all three render the same
 * state.
 */
@MultiplePreview
@Composable
fun PreviewSupportScreenWithNoNameAndHideHiSections() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        SupportScreen(
            dialogState = DialogState.None,
            onNavAction = {},
            onSendLogFileOption = {},
            onRemoteSupportOption = {},
            onEducationMaterialOption = {},
            onStartGuideOption = {},
        )
    }
}
