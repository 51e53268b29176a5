/*
 * Shows a success screen whose icon, title and optional subtitle all come from the actionType
 * navigation argument, and sends the user home when its button is tapped. The injected review
 * factory and manager are used only when actionType asks for an in-app review. In that case,
 * navigation waits for the review dialog's callback instead of running straight away.
 */
package app.ixsaria.android.ui.home.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.NavGraphHomeDirections
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.OperationSuccessfulScreen
import app.ixsaria.android.ui.InAppReviewManager
import app.ixsaria.android.ui.common.inappreview.InAppReviewViewModel
import app.ixsaria.android.ui.common.inappreview.showInAppReviewDialog
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.user.InAppReviewReason
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OperationSuccessfulFragment : Hilt_OperationSuccessfulFragment() {
    /**
     * Read lazily from the fragment's arguments through
     * OperationSuccessfulFragmentArgs.fromBundle, so a missing or null actionType throws on first
     * access inside ComposeContent, not when the fragment is created.
     */
    private val args: OperationSuccessfulFragmentArgs by navArgs()
    
    @Inject
    lateinit var backPressedManager: OnBackPressedManager
    
    /**
     * Handed to showInAppReviewDialog together with inAppReviewManager; the branch without review
     * never touches either.
     */
    @Inject
    lateinit var inAppReviewViewModelFactory: InAppReviewViewModel.Factory
    
    @Inject
    lateinit var inAppReviewManager: InAppReviewManager

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Icon and title stay resource ids for the screen to resolve, while the subtitle is
            // turned into a String here.
            val iconResourceId = args.actionType.iconResId
            val title = args.actionType.titleResId
            // subtitleText is optional; when it is null the safe call leaves description null, and
            // OperationSuccessfulScreen receives null. asString needs a Context, hence
            // requireContext.
            val description = args.actionType.subtitleText?.asString(requireContext())
            // Keyed on the fragment instance, so recompositions keep the same click lambda instead
            // of handing onButtonClick a new one each time. args and the injected fields are read
            // when the button is clicked, not when the lambda is built.
            val onClickAction: () -> Unit = remember(this@OperationSuccessfulFragment) {
                {
                    // With review enabled, the home navigation runs only from onShownCallback,
                    // after the review flow ends; either branch ends on the home screen.
                    if (args.actionType.showInAppReview) {
                        logger.i(FunctionalArea.IN_APP_REVIEW, "Show in-app review dialog")
                        // The reason is always CUSTOM_SCENARIO, whichever actionType this screen
                        // shows.
                        this@OperationSuccessfulFragment.showInAppReviewDialog(
                            reason = InAppReviewReason.CUSTOM_SCENARIO,
                            inAppReviewViewModelFactory = inAppReviewViewModelFactory,
                            inAppReviewManager = inAppReviewManager,
                            onShownCallback = {
                                logger.i(FunctionalArea.IN_APP_REVIEW, "Trigger navigate back after in-app review flow")
                                navigateToHome()
                            }
                        )
                    } else {
                        navigateToHome()
                    }
                }
            }

            OperationSuccessfulScreen(
                imageDrawable = iconResourceId,
                titleResId = title,
                subtitleText = description,
                onButtonClick = onClickAction
            )
        }
    }
    
    /**
     * Both button branches end here, so the success screen's destination is set in one place; the
     * home action is built with its default arguments.
     */
    private fun navigateToHome() {
        navigate(
            NavGraphHomeDirections.actionOpenHomeFragment()
        )
    }
}
