/*
 * Shows the cleaning reminder info screen in the app theme on a smoked surface, wiring a back
 * action and a tutorial action that opens a support link in an external browser. Screen views are
 * reported through the injected ScreenLogger.
 */
package app.ixsaria.android.ui.devices.reminders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.cleaningreminderinfo.CleaningReminderInfoScreen
import app.ixsaria.android.ui.StaticSupportLinkContext
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CleaningReminderInfoFragment : Hilt_CleaningReminderInfoFragment(), StaticSupportLinkContext {

    /**
     * Hilt fills this field during injection; reading it earlier throws, because it is lateinit.
     */
    @Inject
    lateinit var screenLogger: ScreenLogger

    override fun logScreen() {
        // Sends the readable view title together with the fragment's screen name.
        screenLogger.logScreen(SCREEN_VIEW_CLEANING_REMINDER_INFO, SCREEN_NAME)
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(
            this,
            AppThemeSurfaceType.SMOKED,
        ) {
            // Each callback is remembered with the fragment as its key, so recompositions reuse
            // the same lambda instances.
            CleaningReminderInfoScreen(
                onBackClicked = remember(this) { { navigateBack() } },
                onTutorialClick = remember(this) {
                    {
                        // The tutorial URL is looked up by link type on each click, not captured
                        // once at composition.
                        openUrlInExternalBrowser(
                            url = getStaticSupportLink(
                                StaticSupportLinkType.CLEANINGREMINDER_INFO_MAINTENANCE_TUTORIALS_LINK,
                            ),
                        )
                    }
                },
            )
        }
    }

    private companion object {

        const val SCREEN_NAME = "CleaningReminderInfoFragment"
        const val SCREEN_VIEW_CLEANING_REMINDER_INFO = "Cleaning Reminder Info"
    }
}
