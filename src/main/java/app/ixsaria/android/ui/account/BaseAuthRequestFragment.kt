/*
 * Base for full-screen spinner screens that run one authentication action and react to its
 * outcome. Subclasses supply startAction to begin the work and onActionComplete to leave on
 * success. On view creation it blocks back navigation, shows the spinner text, feeds connectivity
 * changes into the activity-scoped AuthViewModel, subscribes to its action results and only then
 * starts the action. Each result then leads to completion, a dialog, a toast or navigating up.
 */
package app.ixsaria.android.ui.account

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import app.ixsaria.android.ui.R
import app.ixsaria.android.ui.databinding.FullscreenSpinnerLayoutBinding
import app.ixsaria.ui.common.account.showInternetConnectionLostDialog
import app.ixsaria.ui.common.account.showNoInternetDialog
import app.ixsaria.ui.common.account.showServerErrorDialog
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.showBrowserNotAvailableToast
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.BaseFragment

import javax.inject.Inject

abstract class BaseAuthRequestFragment(@StringRes val spinnerText: Int) :
    BaseFragment(R.layout.fullscreen_spinner_layout) {
    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker
    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager
    private val spinnerLayoutBinding: FullscreenSpinnerLayoutBinding by rootBinding()
    /**
     * Scoped to the host activity, so this instance is shared with other fragments in that
     * activity.
     */
    protected val viewModel by activityViewModels<AuthViewModel>()

    override val screenTheme: Int get() = R.style.App

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is disabled while the action runs, so this screen is left through the result
        // handling below or the subclass.
        onBackPressedManager.disableBack()
        spinnerLayoutBinding.fullscreenSpinnerTv.setText(spinnerText)
        // Any state other than ON is reported as offline.
        internetConnectivityChecker.connectedStatusLD.observe(viewLifecycleOwner) { state ->
            viewModel.updateInternetConnectivity(state == InternetConnectivityState.ON)
        }
        observeAuthAction()
        startAction()
        focusForAccessibility(spinnerLayoutBinding.fullscreenSpinnerTv)
    }

    abstract fun startAction()

    abstract fun onActionComplete()

    /**
     * Open so subclasses can replace how results are handled.
     */
    open fun observeAuthAction() {
        viewModel.actionLD.observe(viewLifecycleOwner) { result ->
            when (result) {
                AuthActionResult.Success -> {
                    onActionComplete()
                }

                AuthActionResult.ConnectionLost -> {
                    // The controller is fetched before the dialog opens, so its callback does not
                    // need to look it up later.
                    val navController = findNavController()
                    // The first callback retries by calling startAction again; the second leaves
                    // the screen.
                    showNoInternetDialog({ startAction() }) {
                        navController.navigateUp()
                    }
                }
                AuthActionResult.ServerError -> {
                    val navController = findNavController()
                    showServerErrorDialog {
                        navController.navigateUp()
                    }
                }
                AuthActionResult.UserForceLoggedOutAfterInternetConnectionLost -> {
                    // Dismissing this dialog is treated as completion rather than navigating back.
                    showInternetConnectionLostDialog {
                        onActionComplete()
                    }
                }

                AuthActionResult.UserCancelled -> {
                    findNavController().navigateUp()
                }

                AuthActionResult.BrowserNotInstalledError -> {
                    showBrowserNotAvailableToast()
                    findNavController().navigateUp()
                }

            }
        }
    }
}
