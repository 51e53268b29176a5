/*
 * Shows the screen that follows a finished remote support session: a success illustration and
 * title with a done button, plus a tappable card that invites feedback. Compose clicks go only to
 * the view model, which exposes doneClickedLE and rateClickedLE; the fragment observes these in
 * onViewCreated and either navigates home or opens the feedback link in an external browser. Back
 * presses are routed to the same home navigation as the done button. An in-app review request with
 * the remote support reason is made each time the view is created.
 */
package app.ixsaria.android.ui.support.remote.finish

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.OperationSuccessfulScreen
import app.ixsaria.android.ui.InAppReviewManager
import app.ixsaria.android.ui.common.inappreview.InAppReviewViewModel
import app.ixsaria.android.ui.common.inappreview.showInAppReviewDialog
import app.ixsaria.domain.usecases.user.InAppReviewReason
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RemoteSupportFinishFragment : Hilt_RemoteSupportFinishFragment() {

    @Inject
    lateinit var inAppReviewViewModelFactory: InAppReviewViewModel.Factory

    @Inject
    lateinit var inAppReviewManager: InAppReviewManager

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    /**
     * The view model is scoped to this fragment, so the click events below survive recreation of
     * the view.
     */
    private val viewModel: RemoteSupportFinishViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view makes the review request again.
        showInAppReviewDialog(
            InAppReviewReason.REMOTE_SUPPORT,
            inAppReviewViewModelFactory,
            inAppReviewManager
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so openHome
        // is only called while a view exists.
        viewModel.doneClickedLE.observe(viewLifecycleOwner) {
            openHome()
        }
        viewModel.rateClickedLE.observe(viewLifecycleOwner) {
            // The feedback link is read from a string resource at click time and opened outside
            // the app.
            openUrlInExternalBrowser(getString(app.ixsaria.android.common.R.string.remotesupport_feedback_aftersessionlink))
        }
        // Back does the same as the done button instead of returning to the previous screen.
        onBackPressedManager.setCustomBackBehaviour {
            openHome()
        }
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            OperationSuccessfulScreen(
                R.drawable.ic_illustration_remote_support_finish,
                app.ixsaria.android.common.R.string.remote_support_thank_you_title,
                null,
                onButtonClick = { viewModel.doneClicked() },
                otherContent = { RateLayout() }
            )
        }
    }

    @Composable
    internal fun RateLayout() {
        // Padding comes first so the card is inset from the screen edge; clip after the rounded
        // background keeps the click ripple inside the rounded shape.
        val modifier = Modifier
            .padding(FenixSpaces.spacing16dp)
            .background(LocalAppTheme.current.colors["secondaryContainer"], shape = MaterialTheme.shapes.medium)
            .clip(MaterialTheme.shapes.medium)
        Column(
            modifier = modifier.clickable(
                onClick = { viewModel.rateClicked() }
            ).padding(FenixSpaces.spacing16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both icons are decorative and have a null description, so screen readers read
                // only the texts.
                Icon(
                    painter = painterResource(id = R.drawable.ic_small_star),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = stringResource(id = app.ixsaria.android.common.R.string.remote_support_thank_you_rate_info_title),
                    modifier = Modifier
                        .padding(horizontal = FenixSpaces.spacing8dp)
                        .weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                Icon(
                    painter = Icons.arrowSmall,
                    contentDescription = null
                )
            }
            Text(
                text = stringResource(id = app.ixsaria.android.common.R.string.remote_support_thank_you_rate_info_message),
                modifier = Modifier.padding(top = FenixSpaces.spacing8dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    private fun openHome() {
        // The done button and back presses both reach home through this single navigation action.
        navigate(RemoteSupportFinishFragmentDirections.actionOpenHomeFragment())
    }
}
